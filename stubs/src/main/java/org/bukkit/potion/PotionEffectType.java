// Stand-in for org.bukkit.potion.PotionEffectType (Bukkit API 1.16.4): the kinds of potion effect used.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();
    public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED"), JUMP = new PotionEffectType(8, "JUMP"),
            INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");

    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) { this.id = id; this.name = name; BY_NAME.put(name, this); }

    public int getId() { return id; }
    public String getName() { return name; }
    /**
     * Only these three; Bukkit's values() returns every registered type, ordered by id.
     */
    public static PotionEffectType[] values() { return BY_NAME.values().toArray(new PotionEffectType[0]); }

    @Override public String toString() { return "PotionEffectType[" + id + ", " + name + "]"; }
}
