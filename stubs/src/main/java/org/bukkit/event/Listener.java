// Stand-in for org.bukkit.event.Listener (Bukkit API 1.16.4): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {}
