/*
 * Sends each online player, the sender included, 125 empty messages, then sends one confirmation
 * built from COMMAND_CLEAR_CHAT_ADMIN. Access is gated by the permission from
 * du.COMMAND_CLEAR_CHAT_ALL, and only the Player execute overload is overridden.
 */
package com.belleto.lobbyessentials.a.aa.ab;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Clears chat for every online player. Takes no arguments and runs only for players.
 */
public class ClearChatCommand extends SubCommand {

    private final Main main;

    public ClearChatCommand(Main main) {
        // false, so the Player overload below is the one implemented.
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "chat";
    }

    @Override
    public final String info() {
        return "clears all the chats";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_CLEAR_CHAT_ALL.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        for (Player other : Bukkit.getOnlinePlayers()) {
            // 125 blank lines per player push earlier messages up.
            for (int i = 0; i < 125; i++) {
                // Each empty string is one blank chat line, so the work grows with players times
                // 125: 40 players get 5000 messages.
                other.sendMessage("");
            }
        }
        // The confirmation goes to the sender, with %player% set to the sender's name.
        String message = MessageUtils.complete(Messages.COMMAND_CLEAR_CHAT_ADMIN, player).replace("%player%", player.getName());
        player.sendMessage(message);
    }
}
