// Stand-in for org.bukkit.event.player.PlayerItemHeldEvent (Bukkit API 1.16.4): a player selects another hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    /**
     * Nothing reads these here; Bukkit exposes them as getPreviousSlot and getNewSlot.
     */
    private final int previous, current;

    public PlayerItemHeldEvent(Player who, int previous, int current) { super(who); this.previous = previous; this.current = current; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
