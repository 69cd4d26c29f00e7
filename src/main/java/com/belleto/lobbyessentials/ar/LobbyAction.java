/*
 * Contract for one action: the identifier it is registered under, and its run step.
 */
package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;

import org.bukkit.entity.Player;

public interface LobbyAction {
	
	String getIdentifier();
	
	void execute(Main plugin, Player player, String data);

}
