/*
 * Runnable that, each time it runs, walks the UUIDs the RefreshableMenu reports and asks the menu
 * to refresh the top inventory of each player still online. Its constructor is package-private,
 * and scheduling it is up to the caller.
 */
package com.belleto.lobbyessentials.au;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MenuRefresher implements Runnable {

    /**
     * The menu whose viewers this refresher walks, set once in the constructor.
     */
    private RefreshableMenu inventory;

    MenuRefresher(RefreshableMenu inventory) {
        this.inventory = inventory;
    }

    /**
     * getPlayer gives null for players no longer online, who are skipped; the rest get their
     * current top inventory refreshed.
     */
    public void run() {
        for (UUID uuid : this.inventory.getOpenInventories()) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null) {
                this.inventory.refreshInventory(player, player.getOpenInventory().getTopInventory());
            }
        }
    }
}
