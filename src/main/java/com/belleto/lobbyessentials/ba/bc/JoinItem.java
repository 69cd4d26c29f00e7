/*
 * Base type for a hotbar join item. It holds the template stack and slot, which HotbarManager
 * reads directly through package access, and leaves the click behaviour to subclasses through
 * onInteract.
 */
package com.belleto.lobbyessentials.ba.bc;

import com.belleto.lobbyessentials.Main;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A join item of the hotbar manager: the item it puts at its slot, and what a right click with it
 * does.
 */
public abstract class JoinItem {

    private final HotbarManager manager;
    final ItemStack item;
    final int slot;

    public JoinItem(HotbarManager manager, ItemStack item, int slot, String name) {
        this.manager = manager;
        this.item = item;
        this.slot = slot;
    }

    public Main getPlugin() {
        return manager.getPlugin();
    }

    protected abstract void onInteract(Player player);
}
