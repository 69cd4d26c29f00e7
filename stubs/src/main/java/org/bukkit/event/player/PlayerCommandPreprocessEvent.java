// Stand-in for org.bukkit.event.player.PlayerCommandPreprocessEvent (Bukkit API 1.16.4): a player command line (with its '/') before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private String message;

    public PlayerCommandPreprocessEvent(Player who, String message) { super(who); this.message = message; }

    public String getMessage() { return message; }
    /**
     * Accepts null or empty text, unlike Bukkit, which rejects both.
     */
    public void setMessage(String command) { message = command; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
