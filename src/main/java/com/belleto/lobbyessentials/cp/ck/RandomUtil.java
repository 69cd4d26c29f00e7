/*
 * Static helpers that draw random values from the calling thread's ThreadLocalRandom, so callers
 * share no Random instance.
 */
package com.belleto.lobbyessentials.cp.ck;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtil {

    public static float nextFloat() {
        return ThreadLocalRandom.current().nextFloat();
    }

    public static boolean nextBoolean() {
        return ThreadLocalRandom.current().nextBoolean();
    }

    public static int nextInt(int i) {
        return ThreadLocalRandom.current().nextInt(i);
    }

    /**
     * Returns a random element; an empty array makes nextInt(0) throw IllegalArgumentException.
     */
    public static Object nextInt(Object[] array) {
        return array[ThreadLocalRandom.current().nextInt(array.length)];
    }

    // Both bounds are inclusive.
    public static int nextIntInRange(int min, int max) {
        // For min 3 and max 5 the bound is 3, giving 3 to 5; max below min throws.
        return min + ThreadLocalRandom.current().nextInt(max - min + 1);
    }
}
