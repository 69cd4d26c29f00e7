// Stand-in for org.bukkit.event.block.BlockBurnEvent (Bukkit API 1.16.4): fire burns a block away.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockBurnEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    /**
     * No getter here, unlike Bukkit's getIgnitingBlock().
     */
    private final Block ignitingBlock;

    public BlockBurnEvent(Block block, Block ignitingBlock) { super(block); this.ignitingBlock = ignitingBlock; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
