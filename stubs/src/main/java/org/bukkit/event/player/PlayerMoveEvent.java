// Stand-in for org.bukkit.event.player.PlayerMoveEvent (Bukkit API 1.16.4): a player walks from one location to another.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    /**
     * Only getTo reads these; Bukkit also has getFrom, setFrom and setTo.
     */
    private Location from, to;

    public PlayerMoveEvent(Player who, Location from, Location to) { super(who); this.from = from; this.to = to; }

    public Location getTo() { return to; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
