/*
 * Sets Main's HolographicDisplays flag from whether that plugin is enabled. If it is enabled but
 * settings.hooks.holographicdisplays.enabled is false, nothing is logged and the flag keeps its
 * value.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class HolographicDisplaysHook {
	public HolographicDisplaysHook(Main main) {
		if (Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) {
			if (Main.instance.config.getBoolean("settings.hooks.holographicdisplays.enabled")) {
				Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eHolographicDisplays detected");
				Main.instance.setUsingHolographicDisplays(true);
			}
		} else {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eHolographicDisplays not detected");
			Main.instance.setUsingHolographicDisplays(false);
		}
    }
}
