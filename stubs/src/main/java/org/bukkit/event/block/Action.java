// Stand-in for org.bukkit.event.block.Action (Bukkit API 1.16.4): what a player's interaction was.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR, PHYSICAL }
