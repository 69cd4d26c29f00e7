/*
 * Looks up or builds the per-player CustomPlayer objects held in the plugin's player map. A player
 * is added on the first lookup, and later lookups return the same object without touching the
 * database. loadOnlinePlayers runs that same lookup for everyone online.
 */
package com.belleto.lobbyessentials.cp.cj;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.bp.CustomPlayer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlayerManager {

    private PlayerManager() {}

    /**
     * The player's CustomPlayer from CustomPlayerManager's map. A new one starts from the config
     * defaults and, with MySQL, takes the toggles of the player's player_settings row when there is
     * one.
     */
    public static CustomPlayer getOrCreateCustomPlayer(Player player) {
        Map<UUID, CustomPlayer> players = Main.instance.getPlayerManager().getPlayerList();
        CustomPlayer customPlayer = players.get(player.getUniqueId());
        if (customPlayer == null) {
            customPlayer = new CustomPlayer(player);
            // The query runs on the calling thread. A player with no row keeps the defaults of the
            // new CustomPlayer.
            if (Main.instance.getUsingMySQl()) {
                try (PreparedStatement statement = Main.instance.getDatabase().getConnection().prepareStatement(
                        "SELECT Vanish, Fly, Speed, Jump FROM player_settings WHERE UUID = ?")) {
                    statement.setString(1, player.getUniqueId().toString());
                    ResultSet row = statement.executeQuery();
                    // Columns are read by position, in the SELECT order Vanish, Fly, Speed, Jump.
                    if (row.next()) {
                        customPlayer.setVanish(row.getBoolean(1));
                        customPlayer.setFly(row.getBoolean(2));
                        customPlayer.setSpeed(row.getBoolean(3));
                        customPlayer.setJump(row.getBoolean(4));
                    }
                } catch (SQLException e) {
                    // A database error is only printed. The player is still cached below with the
                    // defaults, so later lookups do not run the query again.
                    e.printStackTrace();
                }
            }
            players.put(player.getUniqueId(), customPlayer);
        }
        return customPlayer;
    }

    /**
     * For players already online when the plugin enables, e.g. after a reload.
     */
    public static void loadOnlinePlayers() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            getOrCreateCustomPlayer(player);
        }
    }
}
