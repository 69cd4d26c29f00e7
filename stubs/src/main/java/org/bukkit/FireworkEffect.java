// Stand-in for org.bukkit.FireworkEffect (Bukkit API 1.16.4): one burst of a firework.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, BURST }

    private final boolean flicker, trail;
    private final List<Color> colors, fadeColors;
    private final Type type;

    private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.flicker = flicker; this.trail = trail; this.colors = colors; this.fadeColors = fadeColors; this.type = type;
    }

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() { return type + colors.toString() + (flicker ? " flicker" : "") + (trail ? " trail" : ""); }

    public static final class Builder {
        private boolean flicker, trail;
        private final List<Color> colors = new ArrayList<>(), fade = new ArrayList<>();
        private Type type = Type.BALL;

        Builder() {}

        public Builder with(Type type) { this.type = type; return this; }
        public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
        public Builder trail(boolean trail) { this.trail = trail; return this; }
        /**
         * Accepts null; Bukkit's builder throws IllegalArgumentException for a null color.
         */
        public Builder withColor(Color color) { colors.add(color); return this; }
        public Builder withColor(Color... c) { colors.addAll(Arrays.asList(c)); return this; }

        public FireworkEffect build() {
            // Throws IllegalStateException here; Bukkit throws IllegalArgumentException for an
            // effect without colors.
            if (colors.isEmpty()) throw new IllegalStateException("Cannot make FireworkEffect without any color");
            return new FireworkEffect(flicker, trail, new ArrayList<>(colors), new ArrayList<>(fade), type);
        }
    }
}
