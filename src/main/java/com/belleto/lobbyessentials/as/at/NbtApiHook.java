package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class NbtApiHook {
	/***
	 * NbtApiHook checks if NBTApi is enabled - If the boolean within config is
	 * enabled
	 * 
	 * @param main
	 */
	public NbtApiHook(Main main) {
		// A disabled config switch leaves the NBTApi flag as it was; only an absent plugin clears
		// it.
		if (Bukkit.getPluginManager().isPluginEnabled("NBTAPI")) {
			if (Main.instance.config.getBoolean("settings.hooks.nbtapi.enabled")) {
				Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eNBTApi detected");
				Main.instance.setUsingNBTApi(true);
			}
		} else {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eNBTApi not detected");
			Main.instance.setUsingNBTApi(false);
		}
	}
}
