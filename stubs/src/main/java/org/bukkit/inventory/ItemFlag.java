// Stand-in for org.bukkit.inventory.ItemFlag (Bukkit API 1.16.4): what an item's tooltip hides.
package org.bukkit.inventory;

/**
 * Only HIDE_ENCHANTS here; Bukkit defines several more flags.
 */
public enum ItemFlag { HIDE_ENCHANTS }
