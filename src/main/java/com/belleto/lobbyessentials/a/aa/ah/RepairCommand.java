/*
 * Handles "hand": it repairs the item held in the sender's main hand by setting its damage value
 * to zero. When the item's material has no durability, it replies that the item can't be repaired.
 */
package com.belleto.lobbyessentials.a.aa.ah;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * "hand": repairs the item in the sender's main hand.
 */
public class RepairCommand extends SubCommand {

    private final Main main;

    public RepairCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "hand";
    }

    @Override
    public final String info() {
        return "repairs the item in your hand";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_REPAIR.getPermission());
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void execute(Player player, String[] args) {
        ItemStack item = player.getInventory().getItemInMainHand();
        // Items without durability, air included, take no damage and cannot be repaired.
        if (item.getType().getMaxDurability() <= 0) {
            player.sendMessage(MessageUtils.complete(Messages.COMMAND_REPAIR_CANT, player));
            return;
        }
        // A damage value of 0 means full durability, so a sword at damage 100 ends at 0.
        // setDurability is deprecated, which is why the method suppresses that warning.
        item.setDurability((short) 0);
        // The success reply goes only to the sender, after the damage has been reset.
        player.sendMessage(MessageUtils.complete(Messages.COMMAND_REPAIR_REPAIRED, player));
    }
}
