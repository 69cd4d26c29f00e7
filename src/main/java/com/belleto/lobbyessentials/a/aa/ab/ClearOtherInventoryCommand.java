/*
 * Resolves args[1] to an online player with Bukkit.getPlayer, tells that player who cleared them,
 * and then empties their inventory. An unknown name ends with INVALID_PLAYER to the sender and no
 * change. Access is gated by du.COMMAND_CLEAR_INV_OTHER, and tab completion lists online names for
 * the single argument.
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
 * Clears another online player's inventory. args[1] is that player's name.
 */
public class ClearOtherInventoryCommand extends SubCommand {

    private final Main main;

    public ClearOtherInventoryCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "invother";
    }

    @Override
    public final String info() {
        return "clears inventory to other player.";
    }

    @Override
    public final String[] args() {
        // The base class reads this name for usage and suggestions; execute reads the value itself
        // from args[1].
        return new String[]{"player"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_CLEAR_INV_OTHER.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Naming oneself is allowed: the sender then clears their own inventory and receives the
        // other-player message.
        Player target = Bukkit.getPlayer(args[1]);
        // Offline or unknown name: tell the sender and leave every inventory untouched.
        if (target == null) {
            String message = MessageUtils.complete(Messages.INVALID_PLAYER, player).replace("%player%", args[1]);
            player.sendMessage(message);
            return;
        }
        // Only the target is told, with %player% naming who cleared it. The sender gets no
        // confirmation.
        String message = MessageUtils.complete(Messages.COMMAND_CLEAR_INVENTORY_CLEAR_OTHER, target).replace("%player%", player.getName());
        target.sendMessage(message);
        // Clearing comes after the message, so the target is told first.
        target.getInventory().clear();
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        // Only the player-name position (two tokens) gets suggestions. All online names are
        // offered unfiltered, and bf sorts them.
        if (args.length == 2) {
            for (Player onlinePlayers : Bukkit.getOnlinePlayers()) {
                list.add(onlinePlayers.getName());
            }
        }
    }

}
