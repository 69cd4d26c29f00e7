// Stand-in for org.bukkit.inventory.ItemStack (Bukkit API 1.16.4): a kind, an amount and its meta.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import standin.server.impl.v1_16_R3.Meta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type; this.amount = amount;
        if (damage != 0) setDurability(damage);
    }

    public ItemStack(ItemStack stack) { type = stack.type; amount = stack.amount; setItemMeta(stack.meta); }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    /** The damage the item took (kept in its meta, as on 1.13+). */
    @Deprecated
    public short getDurability() { return meta instanceof Damageable ? (short) ((Damageable) meta).getDamage() : 0; }

    @Deprecated
    public void setDurability(short damage) {
        ItemMeta m = getItemMeta();
        if (m == null) return;
        ((Damageable) m).setDamage(damage);
        setItemMeta(m);
    }

    /** A copy of the meta (a fresh one when none is set); null for air. */
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type.isAir() ? null : Meta.of(type); }

    public boolean hasItemMeta() { return meta != null && !Meta.of(type).equals(meta); }

    /**
     * Always returns true and keeps a clone of any meta, unlike Bukkit, which returns false when
     * the meta does not suit the item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta == null ? null : itemMeta.clone(); return true; }

    public boolean isSimilar(ItemStack o) {
        return o != null && (o == this || type == o.type && Objects.equals(getItemMeta(), o.getItemMeta()));
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            return s;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, getItemMeta()); }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }
}
