// Stand-in for org.bukkit.event.block.BlockIgniteEvent (Bukkit API 1.16.4): a block catches fire.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockIgniteEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final IgniteCause cause;
    /**
     * No getter for this or ignitingBlock, unlike Bukkit's getIgnitingEntity and getIgnitingBlock.
     */
    private final Entity ignitingEntity;
    private final Block ignitingBlock;

    public BlockIgniteEvent(Block block, IgniteCause cause, Entity ignitingEntity, Block ignitingBlock) {
        super(block); this.cause = cause; this.ignitingEntity = ignitingEntity; this.ignitingBlock = ignitingBlock;
    }

    public IgniteCause getCause() { return cause; }
    public Player getPlayer() { return ignitingEntity instanceof Player ? (Player) ignitingEntity : null; }

    /**
     * Only SPREAD here; Bukkit has more causes.
     */
    public enum IgniteCause { SPREAD }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
