// Stand-in for org.bukkit.Material (Bukkit API 1.16.4): the block and item kinds. Only the names
// the plugin, its .yml files and the console use; add a name where one is missing. A constant
// without argument is a block; (0) is an item; (N > 0) an item that takes N damage.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, OAK_PLANKS, OAK_LEAVES, FARMLAND, FIRE, LADDER, OAK_FENCE_GATE, STONE_PRESSURE_PLATE,
    LIGHT_WEIGHTED_PRESSURE_PLATE, HEAVY_WEIGHTED_PRESSURE_PLATE, REDSTONE_BLOCK, RED_BED, PLAYER_HEAD, COMPARATOR,
    BOOK(0), PAPER(0), FEATHER(0), STICK(0), SUGAR(0), ENDER_EYE(0), LIME_DYE(0), GRAY_DYE(0), FIREWORK_ROCKET(0),
    DIAMOND_SWORD(1561), ELYTRA(432);

    private final int durability;

    Material() { this(-1); }

    Material(int durability) { this.durability = durability; }

    public boolean isAir() { return this == AIR; }
    public short getMaxDurability() { return (short) Math.max(0, durability); }
    /**
     * Gives 64 for every material without durability, RED_BED included, which stacks only to 1 in
     * Bukkit.
     */
    public int getMaxStackSize() { return durability > 0 ? 1 : 64; }

    /** Modern materials have no numeric id. */
    @Deprecated
    public int getId() { throw new IllegalArgumentException("Cannot get ID of Modern Material"); }

    public static Material getMaterial(String name) {
        try { return valueOf(name); } catch (IllegalArgumentException | NullPointerException e) { return null; }
    }

    public static Material matchMaterial(String name) {
        String n = name.toUpperCase(Locale.ENGLISH).replaceAll("\\s+", "_").replaceAll("\\W", "");
        return getMaterial(n.startsWith("MINECRAFT") ? n.substring(9) : n);
    }
}
