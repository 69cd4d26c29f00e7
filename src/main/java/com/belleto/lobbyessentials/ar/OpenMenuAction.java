package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.ba.bd.playersettings.PlayerSettingsListener;

import org.bukkit.Bukkit;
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
		// The settings menu, named by its item's key in items.yml, is the one menu a player can
		// open. Any other name only logs a warning.
		if (data.equalsIgnoreCase("playersettings")) {
			((PlayerSettingsListener) plugin.getModuleManager().getModule(ModuleType.PLAYER_SETTINGS)).openMenu(player);
		} else {
			Bukkit.getLogger().warning("Invalid menu name: " + data);
		}
	}

}
