/*
 * Sends COMMAND_CLEAR_INVENTORY_CLEAR to the sender and then empties the sender's inventory, gated
 * by the permission from du.COMMAND_CLEAR_INV_SELF.
 */
package com.belleto.lobbyessentials.a.aa.ab;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Clears the sender's own inventory. No arguments, players only.
 */
public class ClearInventoryCommand extends SubCommand {

    private final Main main;

    public ClearInventoryCommand(Main main) {
        // false, with only the Player overload implemented, since the inventory cleared is always
        // the sender's own.
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "inv";
    }

    @Override
    public final String info() {
        return "clears your inventory";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_CLEAR_INV_SELF.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Message first, then the clear. There is no confirmation step, so the contents are gone
        // at once.
        String message = MessageUtils.complete(Messages.COMMAND_CLEAR_INVENTORY_CLEAR, player);
        player.sendMessage(message);
        // args is never read, so extra words after inv change nothing.
        player.getInventory().clear();
    }
}
