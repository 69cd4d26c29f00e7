package com.belleto.lobbyessentials.cp;

public final class fg {

    private fg() {}

    /**
     * Throws NumberFormatException when the text is no number.
     */
    public static float parseFloat(String value) {
        return Float.parseFloat(value);
    }
}
