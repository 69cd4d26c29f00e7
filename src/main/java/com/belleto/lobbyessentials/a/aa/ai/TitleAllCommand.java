/*
 * Handles "titleall". Title and subtitle are built once from args[1] and args[2]: "/s/" becomes a
 * space and "/-/" is removed. Then fl.sendTitleAndSubtitle is called for each online player with
 * timing values parsed from args[3] to args[5].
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
 * Sends the same title and subtitle to every online player. args[1] to args[5] follow the order of
 * args(): title, subtitle, fadein, stay, fadeout.
 */
public class TitleAllCommand extends SubCommand {

	private final Main main;

	public TitleAllCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "titleall";
	}

	@Override
	public final String info() {
		return "send a title to all players.";
	}

	@Override
	public final String[] args() {
		return new String[] { "title", "subtitle", "fadein", "stay", "fadeout" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SEND_TITLE_ALL.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		// Example: "Big/s/News/-/" becomes "Big News". Placeholders resolve for the sender, so
		// everyone sees the sender's values.
		String title = MessageUtils.complete(args[1], player).replace("/s/", " ").replace("/-/", "");
		String subTitle = MessageUtils.complete(args[2], player).replace("/s/", " ").replace("/-/", "");
		// With nobody online the loop body never runs, so the timing values are never parsed and
		// the sender gets no reply.
		for (Player target : Bukkit.getOnlinePlayers()) {
			// The three timing values are parsed again on every pass. A non-integer throws
			// NumberFormatException at the first target, before anyone gets the title.
			fl.sendTitleAndSubtitle(target, title, subTitle, Integer.parseInt(args[3]), Integer.parseInt(args[4]),
					Integer.parseInt(args[5]));
		}
	}
}
