/*
 * Thin wrapper over Float.parseFloat, which trims whitespace and accepts forms like "1e3" or
 * "NaN".
 */
package com.belleto.lobbyessentials.cp;

public final class NumberUtil {

    private NumberUtil() {}

    /**
     * Throws NumberFormatException when the text is no number.
     */
    public static float parseFloat(String value) {
        return Float.parseFloat(value);
    }
}
