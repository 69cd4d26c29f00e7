// Stand-in for org.bukkit.event.player.PlayerToggleFlightEvent (Bukkit API 1.16.4): a player with allowed flight double-taps jump.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerToggleFlightEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final boolean isFlying;

    public PlayerToggleFlightEvent(Player who, boolean isFlying) { super(who); this.isFlying = isFlying; }

    public boolean isFlying() { return isFlying; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
