package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;

import org.bukkit.entity.Player;

/**
 * Answers to "particle"; it is used only once passed to registerEvent.
 */
public class ParticleAction implements LobbyAction{

	@Override
	public String getIdentifier() {
		return "particle";
	}

	@Override
	public void execute(Main plugin, Player player, String data) {
	}

}
