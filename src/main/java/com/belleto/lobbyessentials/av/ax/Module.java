/*
 * Base type for feature modules that are also Bukkit listeners: each keeps the plugin, its
 * ModuleType and a list of disabled worlds, and gives subclasses shortcuts into the plugin's
 * config and cooldown managers.
 */
package com.belleto.lobbyessentials.av.ax;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ap.LobbyFlag;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

/**
 * Module base. ModuleManager registers each module as a listener, hands it the disabled worlds and
 * then calls onEnable; on unload it unregisters the listeners and calls onDisable.
 */
public abstract class Module implements Listener {

    private final Main plugin;
    private final ModuleType moduleType;
    /**
     * Not set by the constructor, so inDisabledWorld throws NullPointerException until
     * setDisabledWorlds has run.
     */
    private List<String> disabledWorlds;

    public Module(Main plugin, ModuleType moduleType) {
        this.plugin = plugin;
        this.moduleType = moduleType;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Main getPlugin() {
        return plugin;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public FileConfiguration getConfig(ConfigType type) {
        return plugin.getConfigManager().getFile(type).getConfig();
    }

    public void setDisabledWorlds(List<String> disabledWorlds) {
        // The caller's list is stored, not copied, so later changes to it show here.
        this.disabledWorlds = disabledWorlds;
    }

    /**
     * True when the location's world is listed under settings.disabled-worlds.worlds.
     */
    public boolean inDisabledWorld(Location location) {
        // List.contains compares exact names, so "Lobby" and "lobby" count as different worlds.
        return disabledWorlds.contains(location.getWorld().getName());
    }

    /**
     * True when no cooldown of this kind runs for the player; a new one of the given seconds then
     * starts.
     */
    public boolean tryCooldown(UUID uuid, LobbyFlag flag, int seconds) {
        // Test and start happen together: a true result has already started the cooldown, so call
        // this only when the action will go ahead.
        return plugin.getCooldownManager().tryCooldown(uuid, flag, seconds);
    }
}
