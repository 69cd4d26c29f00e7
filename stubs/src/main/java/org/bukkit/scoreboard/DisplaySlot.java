// Stand-in for org.bukkit.scoreboard.DisplaySlot (Bukkit API 1.16.4).
package org.bukkit.scoreboard;

/**
 * Only SIDEBAR here; Bukkit also has BELOW_NAME and PLAYER_LIST.
 */
public enum DisplaySlot { SIDEBAR }
