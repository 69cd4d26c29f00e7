// Stand-in for the PlaceholderAPI plugin: fills %player_name% in a text.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {}

    public static String setPlaceholders(Player player, String text) {
        // The real plugin fills every registered placeholder, not just this one.
        return text == null || player == null ? text : text.replace("%player_name%", player.getName());
    }
}
