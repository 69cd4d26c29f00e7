/*
 * Sets Main's expansion flag from whether the plugin named HolographicExtension is enabled. If it
 * is enabled but settings.hooks.holographicdisplays_expansion.enabled is false, nothing is logged
 * and the flag keeps its value.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class HolographicExpansionHook {
	public HolographicExpansionHook(Main main) {
		if (Bukkit.getPluginManager().isPluginEnabled("HolographicExtension")) {
			if (Main.instance.config.getBoolean("settings.hooks.holographicdisplays_expansion.enabled")) {
				Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eHolographicDisplaysExpansion detected");
				Main.instance.setUsingHolographicDisplaysExpansion(true);
			}
		} else {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eHolographicDisplaysExpansion not detected");
			Main.instance.setUsingHolographicDisplaysExpansion(false);
		}
    }
}
