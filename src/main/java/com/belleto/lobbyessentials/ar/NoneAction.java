/*
 * Action under "none" that does nothing, so an action line can name it and have no effect.
 */
package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;

import org.bukkit.entity.Player;

public class NoneAction implements LobbyAction{

	@Override
	public String getIdentifier() {
		return "none";
	}

	@Override
	public void execute(Main plugin, Player player, String data) {
	}

}
