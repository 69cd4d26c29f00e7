// Stand-in for org.bukkit.inventory.Inventory (Bukkit API 1.16.4): slots holding item stacks.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    ItemStack[] getContents();
    int first(Material material);
    void clear();
    List<HumanEntity> getViewers();
    InventoryHolder getHolder();
}
