/*
 * Menu contract for an on/off setting: two ways to draw it and a per-player check of its current
 * value.
 */
package com.belleto.lobbyessentials.cp.bz.cb;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

interface ToggleItem {
    void setEnabled(Inventory menu);

    void setDisabled(Inventory menu);

    /**
     * Nothing here ties getCondition to either setter; callers decide that.
     */
    boolean getCondition(Player player);
}
