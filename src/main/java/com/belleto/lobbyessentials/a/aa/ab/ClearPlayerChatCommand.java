/*
 * Resolves args[1] to an online player, sends that player 100 empty messages, and confirms to the
 * sender with COMMAND_CLEAR_CHAT. An unknown name gets INVALID_PLAYER with the typed name instead.
 * Tab completion offers online names at the single argument position.
 */
package com.belleto.lobbyessentials.a.aa.ab;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Clears one player's chat. args[1] is the player name, since args[0] is the subcommand.
 */
public class ClearPlayerChatCommand extends SubCommand {

    private final Main main;

    public ClearPlayerChatCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "playerchat";
    }

    @Override
    public final String info() {
        return "clear chat to other player";
    }

    @Override
    public final String[] args() {
        // The base class reads this for usage and suggestions; execute reads the value itself from
        // args[1].
        return new String[]{"player"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        // Separate from the all-players clear, which checks du.COMMAND_CLEAR_CHAT_ALL.
        return sender.hasPermission(du.COMMAND_CLEAR_CHAT_OTHER.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        Player other = Bukkit.getPlayer(args[1]);
        // Unknown or offline name: report it and stop before sending anything.
        if (other == null) {
            // %player% here is the name as typed, since no player was found.
            String message = MessageUtils.complete(Messages.INVALID_PLAYER, player).replace("%player%", args[1]);
            player.sendMessage(message);
            return;
        }

        // 100 blank lines, fewer than the all-players clear sends.
        for (int i = 0; i < 100; i++) {
            // The sender gets no blank lines unless they named themselves.
            other.sendMessage("");
        }
        // The confirmation goes to the sender, not to the cleared player.
        String message = MessageUtils.complete(Messages.COMMAND_CLEAR_CHAT, player).replace("%player%", player.getName());
        // %player% is filled with the sender's own name, not the cleared player's.
        player.sendMessage(message);
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        // Only the player-name position (two tokens) gets suggestions. All online names are
        // offered without prefix filtering, and bf sorts them.
        if (args.length == 2) {

            for (Player onlinePlayers : Bukkit.getOnlinePlayers()) {
                list.add(onlinePlayers.getName());
            }
        }
    }

}
