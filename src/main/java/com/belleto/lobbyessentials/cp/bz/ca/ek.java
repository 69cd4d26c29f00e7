package com.belleto.lobbyessentials.cp.bz.ca;

import org.bukkit.inventory.Inventory;

interface ek {

  /**
   * Each constant of ej fills its own slot of this inventory.
   */
  void setItem(Inventory inventory);

}
