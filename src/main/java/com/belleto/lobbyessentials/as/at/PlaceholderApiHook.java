/*
 * Sets Main's PlaceholderAPI flag from whether that plugin is enabled. If it is enabled but
 * settings.hooks.placeholderapi.enabled is false, nothing is logged and the flag keeps its value.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class PlaceholderApiHook {

	public PlaceholderApiHook(Main main) {
		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			if (Main.instance.config.getBoolean("settings.hooks.placeholderapi.enabled")) {
				Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §ePlaceholderAPI detected");
				Main.instance.setUsingPlaceholderAPI(true);
			}
		} else {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §ePlaceholderAPI not detected");

			Main.instance.setUsingPlaceholderAPI(false);
		}
	}

}
