package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;

import org.bukkit.entity.Player;

/**
 * Claims the "openmenu" identifier so ActionManager recognises such lines.
 */
public class OpenMenuAction implements LobbyAction{

	@Override
	public String getIdentifier() {
		return "openmenu";
	}

	@Override
	public void execute(Main plugin, Player player, String data) {
	}

}
