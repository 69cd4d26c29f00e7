// Stand-in for org.bukkit.enchantments.Enchantment (Bukkit API 1.16.4): the enchantments used.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) { this.name = name; this.maxLevel = maxLevel; BY_NAME.put(name, this); }

    public String getName() { return name; }
    public int getMaxLevel() { return maxLevel; }
    /**
     * Here this holds only DURABILITY, where Bukkit lists every registered enchantment.
     */
    public static Enchantment[] values() { return BY_NAME.values().toArray(new Enchantment[0]); }

    @Override public String toString() { return "Enchantment[" + name + "]"; }
}
