// Stand-in for the server's inventories (CraftInventory and CraftInventoryPlayer of 1.16.4):
// setItem keeps a copy, getItem hands out the stack held (changes to it stay).
package standin.server.impl.v1_16_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Inv implements Inventory {
    final ItemStack[] items;
    final String title;
    private final InventoryHolder holder;
    private final List<HumanEntity> viewers = new ArrayList<>();

    Inv(InventoryHolder holder, int size, String title) { this.holder = holder; items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }
    public ItemStack getItem(int i) { return items[i]; }
    public void setItem(int i, ItemStack it) { items[i] = it == null || it.getType().isAir() || it.getAmount() <= 0 ? null : it.clone(); }

    /** The slots addItem fills. */
    int storage() { return items.length; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack it = add[n];
            int amount = it.getAmount();
            for (int i = 0; i < storage() && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(it) && items[i].getAmount() < it.getMaxStackSize()) {
                    int move = Math.min(amount, it.getMaxStackSize() - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + move);
                    amount -= move;
                }
            }
            for (int i = 0; i < storage() && amount > 0; i++) {
                if (items[i] == null) {
                    int move = Math.min(amount, it.getMaxStackSize());
                    ItemStack put = it.clone();
                    put.setAmount(move);
                    items[i] = put;
                    amount -= move;
                }
            }
            if (amount > 0) {
                ItemStack rest = it.clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    public ItemStack[] getContents() { return items.clone(); }


    public int first(Material m) {
        for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == m) return i;
        return -1;
    }

    public void clear() { Arrays.fill(items, null); }
    public List<HumanEntity> getViewers() { return viewers; }
    public InventoryHolder getHolder() { return holder; }
    public Iterator<ItemStack> iterator() { return Arrays.asList(getContents()).iterator(); }

    /** A player's 41 slots: 0-8 hotbar, 9-35 storage, 36-39 boots..helmet, 40 off hand. */
    static final class Player extends Inv implements PlayerInventory {
        int held;

        Player(HumanEntity owner) { super(owner, 41, "Crafting"); }

        @Override int storage() { return 36; }
        public ItemStack getItemInMainHand() { return hand(held); }
        public void setItemInMainHand(ItemStack it) { setItem(held, it); }
        private ItemStack hand(int slot) { return items[slot] == null ? new ItemStack(Material.AIR) : items[slot]; }
        public int getHeldItemSlot() { return held; }

        public void setHeldItemSlot(int slot) {
            if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
            held = slot;
        }

        @Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
    }
}
