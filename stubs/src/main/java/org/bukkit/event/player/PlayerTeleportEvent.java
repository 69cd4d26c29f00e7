// Stand-in for org.bukkit.event.player.PlayerTeleportEvent (Bukkit API 1.16.4): a player is teleported (its own handler list).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player who, Location from, Location to, TeleportCause cause) { super(who, from, to); this.cause = cause; }


    /**
     * Only PLUGIN exists here; Bukkit's enum lists many more causes.
     */
    public enum TeleportCause { PLUGIN }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
