/*
 * Implements fk with direct calls on the Bukkit and Spigot player API. Titles take fade-in, stay
 * and fade-out in ticks, the tab list gets a header and footer, and action-bar text has its legacy
 * colour codes turned into chat components.
 */
package com.belleto.lobbyessentials.co.v1_13_R2;

import com.belleto.lobbyessentials.aq.DatabaseTask;
import com.belleto.lobbyessentials.co.fk;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Serves 1.13 and later through the API those servers have; the later adapters extend it.
 */
public class v1_13_R2 implements fk {

    @Override
    public void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadein, int stay, int fadeout) {
        p.sendTitle(title, subtitle, fadein, stay, fadeout);
    }

    @Override
    public void sendTabList(Player p, String header, String footer) {
        p.setPlayerListHeaderFooter(header, footer);
    }

    @Override
    public void sendActionbarMessage(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

    @Override
    public void databaseStatement(PreparedStatement sql, DatabaseTask database) {
        // executeUpdate runs on the calling thread; an SQLException is printed and not rethrown,
        // so the caller gets no sign of failure.
        try {
            sql.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
