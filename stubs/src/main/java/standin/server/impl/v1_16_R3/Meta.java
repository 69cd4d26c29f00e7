// Stand-in for the server's item metas (the ItemMeta, SkullMeta, FireworkMeta and Damageable of
// Bukkit API 1.16.4): plain data, copied on every hand-out.
package standin.server.impl.v1_16_R3;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Meta implements ItemMeta, Damageable {
    String name;
    List<String> lore;
    Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    int damage;

    /** A fresh meta of the kind the material carries. */
    public static Meta of(Material type) {
        // Only player heads and firework rockets get their own meta kind here; every other
        // material, air included, gets the plain meta, whereas the server's item factory has more
        // kinds (books, potions, leather armour and so on) and gives null for air.
        return type == Material.PLAYER_HEAD ? new Skull() : type == Material.FIREWORK_ROCKET ? new Rocket() : new Meta();
    }

    public String getDisplayName() { return name == null ? "" : name; }
    public void setDisplayName(String name) { this.name = name == null || name.isEmpty() ? null : name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
        // Only the maximum level is checked here; the server's meta also refuses a level below the
        // enchantment's start level, unless told to ignore restrictions.
        if (!ignoreLevelRestriction && level > e.getMaxLevel()) return false;
        return !Objects.equals(enchants.put(e, level), level);
    }

    public void addItemFlags(ItemFlag... f) { flags.addAll(List.of(f)); }
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags); }
    public int getDamage() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }

    @Override
    public Meta clone() {
        try {
            Meta m = (Meta) super.clone();
            m.lore = getLore();
            m.enchants = getEnchants();
            m.flags = getItemFlags();
            return m;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    /** Everything the meta holds, for equals and printing. */
    String state() {
        return (name == null ? "" : "name=" + name) + (lore == null ? "" : " lore=" + lore) + (enchants.isEmpty() ? "" : " enchants=" + enchants)
                + (flags.isEmpty() ? "" : " flags=" + flags) + (damage == 0 ? "" : " damage=" + damage);
    }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((Meta) o).state().equals(state()); }

    @Override
    public int hashCode() { return state().hashCode(); }

    @Override
    public String toString() { return state().trim(); }

    static class Skull extends Meta implements SkullMeta {
        String owner;

        public boolean setOwner(String owner) { this.owner = owner; return true; }
        @Override public Skull clone() { return (Skull) super.clone(); }
        @Override String state() { return super.state() + (owner == null ? "" : " owner=" + owner); }
    }

    static class Rocket extends Meta implements FireworkMeta {
        List<FireworkEffect> effects = new ArrayList<>();
        int power;

        public void addEffect(FireworkEffect e) { effects.add(e); }
        public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }

        public void setPower(int power) {
            if (power < 0 || power > 127) throw new IllegalArgumentException("Power cannot be less than zero or greater than 127");
            this.power = power;
        }

        @Override public Rocket clone() { Rocket r = (Rocket) super.clone(); r.effects = getEffects(); return r; }
        @Override String state() { return super.state() + (effects.isEmpty() ? "" : " effects=" + effects) + " power=" + power; }
    }
}
