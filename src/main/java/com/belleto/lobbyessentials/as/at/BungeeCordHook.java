/*
 * Registers the outgoing BungeeCord plugin channel when settings.hooks.bungeecord.enabled is true,
 * and unregisters it otherwise. It checks only the config, not whether any plugin is loaded.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class BungeeCordHook {
	public BungeeCordHook(Main main) {
		if (Main.instance.config.getBoolean("settings.hooks.bungeecord.enabled")) {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eBungeecord enabled");
			Main.instance.getServer().getMessenger().registerOutgoingPluginChannel(main, "BungeeCord");
		} else {
			Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eBungeecord disabled");
			Main.instance.getServer().getMessenger().unregisterOutgoingPluginChannel(main, "BungeeCord");
		}
	}
}
