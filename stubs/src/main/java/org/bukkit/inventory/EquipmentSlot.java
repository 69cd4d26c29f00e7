// Stand-in for org.bukkit.inventory.EquipmentSlot (Bukkit API 1.16.4).
package org.bukkit.inventory;

/**
 * Only HAND here; Bukkit also has OFF_HAND and the armour slots.
 */
public enum EquipmentSlot { HAND }
