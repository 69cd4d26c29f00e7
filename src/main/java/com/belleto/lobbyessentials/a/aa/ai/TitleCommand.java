/*
 * Handles "title". execute first checks that the player named in args[1] is online, replying
 * INVALID_PLAYER when not. It then builds title and subtitle from args[2] and args[3] with the
 * sender's placeholders and the "/s/" and "/-/" markers, and calls fl.sendTitleAndSubtitle with
 * timing values parsed from args[4] to args[6]. Tab completion offers online names for the player
 * position.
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
 * Sends a title and subtitle to one named player. args[1] is the name, and args[2] to args[6]
 * follow title, subtitle, fadein, stay, fadeout.
 */
public class TitleCommand extends SubCommand {

	private final Main main;

	public TitleCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "title";
	}

	@Override
	public final String info() {
		return "send a title to a specific player.";
	}

	@Override
	public final String[] args() {
		return new String[] { "player", "title", "subtitle", "fadein", "stay", "fadeout" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SEND_TITLE_OTHER.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		// Bukkit.getPlayer searches online players only and may accept a name prefix.
		Player target = Bukkit.getPlayer(args[1]);
		// The player check runs first, so an offline name is reported even when the timing values
		// would not parse.
		if (target == null) {
			// The error goes to the sender, and the target is told nothing.
			String notOnline = MessageUtils.complete(Messages.INVALID_PLAYER, player);
			player.sendMessage(notOnline);
			return;
		}
		// "/s/" becomes a space and "/-/" is removed, so "Hi/s/there/-/" becomes "Hi there".
		// Placeholders resolve for the sender, not for the target.
		String title = MessageUtils.complete(args[2], player).replace("/s/", " ").replace("/-/", "");
		// Built the same way as the title, so an empty subtitle argument stays empty after both
		// replacements.
		String subTitle = MessageUtils.complete(args[3], player).replace("/s/", " ").replace("/-/", "");
		// A non-integer timing value throws NumberFormatException from this call, after both texts
		// are built.
		fl.sendTitleAndSubtitle(target, title, subTitle, Integer.parseInt(args[4]), Integer.parseInt(args[5]),
				Integer.parseInt(args[6]));
	}

	@Override
	public final void execute(CommandSender sender, List<String> list, String[] args) {
		// Online names are offered only for the player argument, when args has two entries.
		if (args.length == 2) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			}
		}
	}
}
