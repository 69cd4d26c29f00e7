/*
 * Keeps one CustomPlayer per UUID in memory and writes a player's vanish, fly, speed and jump
 * toggles to the player_settings table.
 */
package com.belleto.lobbyessentials.av;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.bp.CustomPlayer;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the CustomPlayer of every player seen since enabling, keyed by UUID.
 */
public class CustomPlayerManager {

    /**
     * Returned directly by getPlayerList, so callers add and remove entries on this HashMap
     * themselves; it has no synchronization.
     */
    private final Map<UUID, CustomPlayer> playerList = new HashMap<>();

    public Map<UUID, CustomPlayer> getPlayerList() {
        return playerList;
    }

    /**
     * Writes the player's toggles to player_settings on the calling thread; nothing happens
     * without MySQL.
     */
    public void saveSettingsSync(CustomPlayer player) {
        if (!Main.instance.getUsingMySQl()) {
            return;
        }
        // REPLACE INTO uses the UUID primary key of player_settings, so a player's earlier row is
        // swapped for the new one without a separate existence check.
        try (PreparedStatement statement = Main.instance.getDatabase().getConnection().prepareStatement(
                "REPLACE INTO player_settings (UUID, Vanish, Fly, Speed, Jump) VALUES (?, ?, ?, ?, ?)")) {
            statement.setString(1, player.getUuid().toString());
            statement.setBoolean(2, player.getVanish());
            statement.setBoolean(3, player.getFly());
            statement.setBoolean(4, player.getSpeed());
            statement.setBoolean(5, player.getJump());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
