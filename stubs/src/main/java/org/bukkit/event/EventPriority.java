// Stand-in for org.bukkit.event.EventPriority (Bukkit API 1.16.4): handlers run LOWEST first, MONITOR last.
package org.bukkit.event;

public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
