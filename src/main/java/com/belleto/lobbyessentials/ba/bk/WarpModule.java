/*
 * Keeps warps under warps.<name> in the warps file, saving after every change. It teleports
 * players either at once or after a warm-up. The warm-up records the start position per player and
 * checks it once a second, cancelling on horizontal block movement.
 */
package com.belleto.lobbyessentials.ba.bk;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Stores named warps in the WARPS config file and teleports players to them, optionally after a
 * warm-up that movement cancels.
 */
public class WarpModule extends Module {

	private FileConfiguration config;

	/**
	 * Player UUID to the location taken when a warm-up starts. A new warm-up for the same player
	 * overwrites the entry, so any task still running compares against the newer value.
	 */
	HashMap<UUID,Location> Teleports = new HashMap<>();

	public WarpModule(Main plugin) {
		super(plugin, ModuleType.WARPS);
	}

	@Override
	public void onEnable() {
		// The config is only assigned here, so the other methods need this to have run first.
		config = this.getConfig(ConfigType.WARPS);
	}

	@Override
	public void onDisable() {

	}

	/**
	 * Overwrites an existing warp of the same name field by field.
	 */
	public void setWarp(Location location, String name) {
		// Coordinates are stored as float, so they lose precision compared with the double values
		// in the Location. The world is stored by name only.
		config.set("warps." + name + ".x", (float)location.getX());
		config.set("warps." + name + ".y", (float)location.getY());
		config.set("warps." + name + ".z", (float)location.getZ());
		config.set("warps." + name + ".pitch", location.getPitch());
		config.set("warps." + name + ".yaw", location.getYaw());
	    config.set("warps." + name + ".world", location.getWorld().getName());
		// Every change is written to disk straight away.
		getPlugin().getConfigManager().getFile(ConfigType.WARPS).save();
	}

	public void removeWarp(String name) {
		// Setting the path to null removes the whole warp section. The file is saved even if the
		// warp did not exist.
		config.set("warps." + name , null);
		getPlugin().getConfigManager().getFile(ConfigType.WARPS).save();
	}

	public boolean warpExists(String name) {
		// True for any warp setWarp stored, until removeWarp clears it.
		return config.contains("warps." + name);
	}

	public String getWarps() {
		String warpslist;
		ConfigurationSection section = config.getConfigurationSection("warps");
		// getKeys(false) gives only the top-level warp names. toString yields a form such as
		// "[spawn, shop]".
		warpslist = section == null ? "[]" : section.getKeys(false).toString();
		// Strips the brackets, so the result is "spawn, shop", or "" when there are no warps.
		String list = warpslist.replaceAll("\\[", "").replaceAll("\\]","");
		return list;
	}

	/**
	 * When cooldown is true, the player is teleported at once. Otherwise a warm-up of
	 * settings.warps.delay seconds runs first.
	 */
	public void teleportPlayer(Player player, Location loc, boolean cooldown) {
		if(!cooldown) {
			 UUID id = player.getUniqueId();
			 Teleports.put(id, player.getLocation());
			 // The %time% shown is the delay in seconds as read at this moment.
			 player.sendMessage(MessageUtils.complete(Messages.WARPS_TELEPORT, player).replace("%time%", String.valueOf(getPlugin().config.getInt("settings.warps.delay"))));
			 // Runs at once and then every 20 ticks. Cycle 0 is the first run, so with a delay of
			 // 3 the teleport happens on the fourth run, about 3 seconds later. A delay of 0
			 // teleports on the first run.
			 new BukkitRunnable() {
				 int cycle = 0;
				 public void run() {
					 // Any change in block X or block Z since the start cancels the teleport.
					 if(Teleports.get(id).getBlockX() != player.getLocation().getBlockX() || Teleports.get(id).getBlockZ() != player.getLocation().getBlockZ()) {
						 player.sendMessage(MessageUtils.complete(Messages.WARPS_TELEPORT_CANCELLED, player));
						 cancel();
						 return;
					 }
					 // The delay is read again on every run rather than fixed at the start.
					 if(cycle == getPlugin().config.getInt("settings.warps.delay")) {
						 // cancel only stops later runs, so the teleport below still happens in
						 // this run.
						 cancel();
						 player.teleport(loc);
					 }
					 // Counted after the check, so the first run compares 0 with the delay.
					 cycle++;
				 }
			 }.runTaskTimer(getPlugin(), 0, 20);
		}else player.teleport(loc);
	}

}
