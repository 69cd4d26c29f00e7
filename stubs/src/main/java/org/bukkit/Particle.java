// Stand-in for org.bukkit.Particle (Bukkit API 1.16.4). Only the names the plugin, its .yml files
// and the console use; add a name where one is missing.
package org.bukkit;

public enum Particle {
    FLAME
}
