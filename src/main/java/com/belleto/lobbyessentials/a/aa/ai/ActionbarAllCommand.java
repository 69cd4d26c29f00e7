/*
 * Handles "actionbarall" with a single message argument. The text is filled through
 * MessageUtils.complete for the sender, "/s/" becomes a space and "/-/" is removed, and the result
 * goes to fl.sendActionbar once per online player.
 */
package com.belleto.lobbyessentials.a.aa.ai;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends one action bar to every online player. The text is built once, with the sender passed to
 * MessageUtils.complete, and the same string goes to each target.
 */
public class ActionbarAllCommand extends SubCommand {

	private final Main main;

	public ActionbarAllCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "actionbarall";
	}

	@Override
	public final String info() {
		return "send a title to all players.";
	}

	@Override
	public final String[] args() {
		// Only args[1] is read, so words typed after it are not part of the message, and spaces
		// must be written as "/s/".
		return new String[] { "message" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		// Access depends only on this permission, and there is no per-target check.
		return sender.hasPermission(du.COMMAND_SEND_ACTIONBAR_ALL.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		// "/s/" stands for a space in the message argument
		String message = MessageUtils.complete(args[1], player).replace("/s/", " ").replace("/-/", "");
		// Example: "Hi/s/all/-/" becomes "Hi all". With nobody online nothing is sent and the
		// sender gets no reply.
		for (Player target : Bukkit.getOnlinePlayers()) {
			// Placeholders were resolved against the sender, so every target sees the sender's
			// values rather than their own.
			fl.sendActionbar(target, message);
		}
	}
}
