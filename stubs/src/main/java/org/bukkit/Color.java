// Stand-in for org.bukkit.Color (Bukkit API 1.16.4): an RGB colour (firework effects).
package org.bukkit;

public final class Color {
    public static final Color RED = fromRGB(0xFF0000), GREEN = fromRGB(0x008000), BLUE = fromRGB(0x0000FF),
            AQUA = fromRGB(0x00FFFF), YELLOW = fromRGB(0xFFFF00), PURPLE = fromRGB(0x800080);

    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }

    /**
     * Masks off higher bits, unlike Bukkit, which throws IllegalArgumentException for them.
     */
    public static Color fromRGB(int rgb) { return new Color(rgb & 0xFFFFFF); }

    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
    @Override public int hashCode() { return rgb; }
    @Override public String toString() { return String.format("#%06X", rgb); }
}
