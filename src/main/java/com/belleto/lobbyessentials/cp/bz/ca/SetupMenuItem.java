package com.belleto.lobbyessentials.cp.bz.ca;

import org.bukkit.inventory.Inventory;

interface SetupMenuItem {

  /**
   * Each constant of ej fills its own slot of this inventory.
   */
  void setItem(Inventory inventory);

}
