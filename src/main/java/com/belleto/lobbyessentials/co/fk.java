/*
 * Declares the operations whose implementation differs per server version: timed titles, tab-list
 * header and footer, action-bar text, and running a prepared statement.
 */
package com.belleto.lobbyessentials.co;

import com.belleto.lobbyessentials.aq.DatabaseTask;

import java.sql.PreparedStatement;

import org.bukkit.entity.Player;

public interface fk {

    void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadein, int stay, int fadeout);
    void sendTabList(Player p, String header, String footer);
    void sendActionbarMessage(Player player, String message);
    void databaseStatement(PreparedStatement sql, DatabaseTask database);

}
