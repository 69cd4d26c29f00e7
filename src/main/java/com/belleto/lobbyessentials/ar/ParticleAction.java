package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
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
		try {
			// Shows the particle once at the player, to that player only. An unknown particle
			// name only logs a warning.
			player.spawnParticle(Particle.valueOf(data.toUpperCase()), player.getLocation(), 1);
		} catch (Exception e) {
			Bukkit.getLogger().warning("Invalid particle name: " + data.toUpperCase());
		}
	}

}
