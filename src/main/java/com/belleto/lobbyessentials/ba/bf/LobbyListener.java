/*
 * Sends players to a stored lobby location when they join, if the settings file turns this on.
 * setLocation writes the lobby as a formatted string under lobby in the locations file and saves
 * it, and onPlayerJoin parses that string back when teleporting.
 */
package com.belleto.lobbyessentials.ba.bf;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.cp.ce.LocationUtils;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;

public class LobbyListener extends Module {
	private boolean teleportOnJoin;

	public LobbyListener(final Main plugin) {
		super(plugin, ModuleType.LOBBY);
	}

	@Override
	public void onEnable() {
		// Read once when the module is enabled; a missing key means no teleport on join.
		this.teleportOnJoin = getConfig(ConfigType.SETTINGS).getBoolean("settings.player.join.teleport_to_lobby", false);
	}

	@Override
	public void onDisable() {

	}

	/**
	 * HIGH priority makes this handler run after join handlers registered at lower priorities.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event) {
		final Player player = event.getPlayer();

		try {
			if (teleportOnJoin) {
				// The lobby location is parsed only when teleporting on join is on. A
				// NullPointerException here sends the lobby-not-set message.
				final Location location = LocationUtils.parseLocation(Main.instance.locations.getString("lobby"));

				// The teleport is scheduled on the main thread one tick later instead of running
				// inside the join event itself.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, () -> player.teleport(location), 1L);
			}

		} catch (NullPointerException exception) {
			final String message = MessageUtils.complete(Messages.LOBBY_NOT_SET, player);
			player.sendMessage(message);
		}
	}

	public final void setLocation(final Location location) {
		// The string written here is the one parseLocation reads back in onPlayerJoin.
		Main.instance.locations.set("lobby", LocationUtils.formatLocation(location));
		// Writes the change out through the config manager right after setting it.
		Main.instance.getConfigManager().saveFiles();
	}
}
