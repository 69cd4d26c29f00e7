/*
 * Handles "actionbar". execute looks up the target named in args[1] and answers INVALID_PLAYER
 * when nobody matches. Otherwise it builds the text from args[2] with the sender's placeholders,
 * turns "/s/" into a space, removes "/-/" and passes the result to fl.sendActionbar for that one
 * target. The second execute offers online names for tab completion.
 */
package com.belleto.lobbyessentials.a.aa.ai;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends an action bar to one named player. args[1] holds the name and args[2] the message, and
 * args[0] is not read.
 */
public class ActionbarCommand extends SubCommand {

	private final Main main;

	public ActionbarCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "actionbar";
	}

	@Override
	public final String info() {
		return "send an actionbar to a specific player.";
	}

	@Override
	public final String[] args() {
		return new String[] { "player", "message" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SEND_ACTIONBAR_OTHER.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		// Bukkit.getPlayer searches online players only and may match a name prefix, so a partial
		// name can still reach a player.
		Player target = Bukkit.getPlayer(args[1]);
		// An unknown or offline name stops here with the INVALID_PLAYER reply to the sender,
		// before the message is built.
		if (target == null) {
			String notOnline = MessageUtils.complete(Messages.INVALID_PLAYER, player);
			player.sendMessage(notOnline);
			return;
		}
		// MessageUtils.complete gets the sender, not the target. Placeholders therefore show the
		// sender's values, and "Go/s/now" becomes "Go now".
		String message = MessageUtils.complete(args[2], player).replace("/s/", " ").replace("/-/", "");
		// On success the sender gets no confirmation, only the target sees the bar.
		fl.sendActionbar(target, message);
	}

	@Override
	public final void execute(CommandSender sender, List<String> list, String[] args) {
		// Names are suggested only when args has two entries, the position that execute reads as
		// the player.
		if (args.length == 2) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			}
		}
	}
}
