package com.belleto.lobbyessentials.cp.ck;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtil {

    private static final ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();

    public static float nextFloat() {
        return threadLocalRandom.nextFloat();
    }

    public static boolean nextBoolean() {
        return threadLocalRandom.nextBoolean();
    }

    public static int nextInt(int i) {
        return threadLocalRandom.nextInt(i);
    }

    /**
     * An empty array throws.
     */
    public static Object nextInt(Object[] array) {
        return array[threadLocalRandom.nextInt(array.length)];
    }

    // Both bounds are inclusive.
    public static int nextIntInRange(int min, int max) {
        // Both bounds are inclusive, so min 3 and max 5 gives 3 + nextInt(3), a value from 3 to 5.
        // max must be at least min, or nextInt throws.
        return min + threadLocalRandom.nextInt(max - min + 1);
    }
}
