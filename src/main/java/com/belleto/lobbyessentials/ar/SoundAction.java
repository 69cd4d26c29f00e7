/*
 * Action under "sound": plays the matched sound at the player's location, heard by that player, at
 * volume 1 and pitch 0.
 */
package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SoundAction implements LobbyAction {

	@Override
	public String getIdentifier() {
		return "sound";
	}

	@SuppressWarnings("deprecation")
	@Override
	public void execute(Main plugin, Player player, String data) {
		// An unmatched name makes get on the empty Optional throw; that and any other failure only
		// log a warning.
		try {
			player.playSound(player.getLocation(),
					XSound.matchXSound(data).get().parseSound(), 1, 0);
		} catch (Exception e) {
			Bukkit.getLogger().warning("Invalid sound name: " + data.toUpperCase());
		}
	}

}
