/*
 * Builds a chest-style inventory from icons keyed by slot. setItem and getIcon write and read the
 * map, and getInventory creates a new inventory owned by this holder and copies each icon's item
 * into its slot. Because the holder is this object, code given the inventory can reach the menu
 * and look up the icon for a slot.
 */
package com.belleto.lobbyessentials.au;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Menu holder: icons are keyed by slot and built into a fresh inventory on every getInventory
 * call.
 */
public class MenuHolder implements InventoryHolder {

    private final Map<Integer, MenuIcon> icons = new HashMap<>();
    private int size;
    private String title;

    public MenuHolder(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public void setItem(int slot, MenuIcon item) {
        // A second icon for the same slot replaces the first.
        icons.put(slot, item);
    }

    public MenuIcon getIcon(int slot) {
        // Returns null for a slot that has no icon.
        return icons.get(slot);
    }

    @Override
    public Inventory getInventory() {
        // Clamps size into 9-54 and stores it back, so the clamped value holds for later calls.
        if (size > 54) {
            // Example: a size of 60 becomes 54, and 5 becomes 9.
            size = 54;
        } else if (size < 9) {
            size = 9;
        }
        // Passing this as holder lets the menu be found again from the inventory's holder.
        Inventory inventory = Bukkit.createInventory(this, size, title);
        for (Map.Entry<Integer, MenuIcon> entry : icons.entrySet()) {
            // Items are copied in only when getInventory runs, so later setItem calls do not reach
            // inventories that were already built.
            inventory.setItem(entry.getKey(), entry.getValue().getItemStack());
        }
        return inventory;
    }
}
