// Stand-in for org.bukkit.inventory.PlayerInventory (Bukkit API 1.16.4): a player's 41 slots
// (0-8 hotbar, 9-35 storage, 36-39 armour boots..helmet, 40 off hand).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();
    void setItemInMainHand(ItemStack item);
    int getHeldItemSlot();
    void setHeldItemSlot(int slot);
    HumanEntity getHolder();
}
