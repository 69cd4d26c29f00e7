// Stand-in for org.bukkit.event.player.PlayerRespawnEvent (Bukkit API 1.16.4): a dead player comes back.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerRespawnEvent extends PlayerEvent {
    private Location respawn;

    public PlayerRespawnEvent(Player who, Location respawn) { super(who); this.respawn = respawn; }

    /**
     * Read-only here; Bukkit listeners can change it with setRespawnLocation.
     */
    public Location getRespawnLocation() { return respawn; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
