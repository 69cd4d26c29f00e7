/*
 * Reads the running server's version from its implementation package and fills the plugin's own %
 * variables into a message.
 */
package com.belleto.lobbyessentials.cp.cm;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Server version and the plugin's own variables.
 */
public final class fe {

    private fe() {}

    /**
     * The version part of the server implementation's package, e.g. "v1_16_R3" for
     * org.bukkit.craftbukkit.v1_16_R3.
     */
    public static String getVersion() {
        // Index 3 is the part after org, bukkit and craftbukkit.
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    /**
     * Fills %online%, %max_online%, %displayname% and %world%; the last two only for a player.
     */
    public static String replaceVariables(String message, Player player) {
        message = message.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                .replace("%max_online%", String.valueOf(Bukkit.getMaxPlayers()));
        // A null player is allowed; %displayname% and %world% then stay in the returned text.
        return player == null ? message : message.replace("%displayname%", player.getDisplayName())
                .replace("%world%", player.getWorld().getName());
    }
}
