/*
 * Package-private contract through which a menu inventory is filled, one item per implementation.
 */
package com.belleto.lobbyessentials.cp.bz.ca;

import org.bukkit.inventory.Inventory;

interface SetupMenuItem {

  /**
   * Each constant of ParkourSetupItem fills its own slot of this inventory.
   */
  void setItem(Inventory inventory);

}
