/*
 * Contract MenuRefresher relies on: getOpenInventories lists the UUIDs to visit, and
 * refreshInventory updates the given inventory for one player.
 */
package com.belleto.lobbyessentials.au;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A menu that MenuRefresher refreshes for every player who has it open.
 */
public interface RefreshableMenu {

    /**
     * UUIDs rather than Player objects, and MenuRefresher resolves each one through
     * Bukkit.getPlayer.
     */
    Collection<UUID> getOpenInventories();

    void refreshInventory(Player player, Inventory inventory);
}
