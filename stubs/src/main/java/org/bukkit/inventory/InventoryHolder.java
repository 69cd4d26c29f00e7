// Stand-in for org.bukkit.inventory.InventoryHolder (Bukkit API 1.16.4): who owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
