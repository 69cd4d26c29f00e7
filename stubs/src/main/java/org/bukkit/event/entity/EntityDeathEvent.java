// Stand-in for org.bukkit.event.entity.EntityDeathEvent (Bukkit API 1.16.4): a living entity dies.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.HandlerList;

public class EntityDeathEvent extends EntityEvent {
    private final List<ItemStack> drops;
    /**
     * No getter or setter, unlike Bukkit's getDroppedExp and setDroppedExp.
     */
    private int dropExp;

    public EntityDeathEvent(LivingEntity what, List<ItemStack> drops, int droppedExp) { super(what); this.drops = drops; dropExp = droppedExp; }

    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public List<ItemStack> getDrops() { return drops; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
