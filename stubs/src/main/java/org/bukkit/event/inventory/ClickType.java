// Stand-in for org.bukkit.event.inventory.ClickType (Bukkit API 1.16.4).
package org.bukkit.event.inventory;

public enum ClickType { LEFT }
