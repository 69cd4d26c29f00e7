// Stand-in for org.bukkit.GameMode (Bukkit API 1.16.4).
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR }
