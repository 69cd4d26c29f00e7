// Stand-in for org.bukkit.event.block.BlockSpreadEvent (Bukkit API 1.16.4): something (fire) spreads into a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockSpreadEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    /**
     * No getter here, unlike Bukkit's getSource().
     */
    private final Block source;

    public BlockSpreadEvent(Block block, Block source) { super(block); this.source = source; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
