/*
 * A single abstract method, so a lambda taking a Player can serve as an action.
 */
package com.belleto.lobbyessentials.au;

import org.bukkit.entity.Player;

/**
 * Callback run with a player; each MenuIcon keeps a list of these.
 */
public interface ClickAction {

    void execute(Player player);
}
