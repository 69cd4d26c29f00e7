/*
 * Stores the plugin and one Color, both final and set only in the constructor; each Color constant
 * keeps its formatting code string in the private code field.
 */
package com.belleto.lobbyessentials;

/**
 * The plugin's console log, written in one colour.
 */
public class ConsoleLog {

    private final Main plugin;
    private final Color color;

    public ConsoleLog(Main plugin, Color color) {
        this.plugin = plugin;
        this.color = color;
    }

    public enum Color {
        AQUA("\u00A7b");

        private final String code;

        Color(String code) {
            this.code = code;
        }
    }
}
