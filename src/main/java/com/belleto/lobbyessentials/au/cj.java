package com.belleto.lobbyessentials.au;

import org.bukkit.entity.Player;

/**
 * Callback run with a player; each cl keeps a list of these.
 */
public interface cj {

    void execute(Player player);
}
