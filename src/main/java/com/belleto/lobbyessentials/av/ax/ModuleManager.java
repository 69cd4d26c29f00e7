/*
 * Builds and tracks the plugin's feature modules. loadModules clears any earlier set, reads the
 * disabled-world list from the settings file, and registers each module as a Bukkit listener keyed
 * by its ModuleType. It then gives each module the world list and calls its onEnable.
 * unloadModules unregisters the listeners, calls onDisable and empties the map, so a module counts
 * as enabled only while it is loaded here.
 */
package com.belleto.lobbyessentials.av.ax;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ba.bb.AntiSwearListener;
import com.belleto.lobbyessentials.ba.bb.BlockedCommandsListener;
import com.belleto.lobbyessentials.ba.bb.ChatListener;
import com.belleto.lobbyessentials.ba.bc.HotbarManager;
import com.belleto.lobbyessentials.ba.bd.parkoursetup.ParkourSetupListener;
import com.belleto.lobbyessentials.ba.bd.playersettings.PlayerSettingsListener;
import com.belleto.lobbyessentials.ba.be.LaunchpadListener;
import com.belleto.lobbyessentials.ba.bf.LobbyListener;
import com.belleto.lobbyessentials.ba.bg.ParkourListener;
import com.belleto.lobbyessentials.ba.bh.DoubleJumpListener;
import com.belleto.lobbyessentials.ba.bh.PlayerListener;
import com.belleto.lobbyessentials.ba.bj.TablistModule;
import com.belleto.lobbyessentials.ba.bk.WarpModule;
import com.belleto.lobbyessentials.ba.bl.WorldProtectListener;
import com.belleto.lobbyessentials.br.bs.AlwaysDayModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;

public class ModuleManager {
    private Main plugin;
    /**
     * Holds one entry per ModuleType, so registering a second module with the same type replaces
     * the first in the map.
     */
    private Map<ModuleType, Module> modules = new HashMap<>();
    private List<String> disabledWorlds;

    public void loadModules(Main plugin) {
        this.plugin = plugin;
        // Reloading first tears down the current modules, so their listeners are not registered
        // twice.
        if (!this.modules.isEmpty()) {
            unloadModules();
        }
        FileConfiguration config = plugin.getConfigManager().getFile(ConfigType.SETTINGS).getConfig();
        // Bukkit returns an empty list when this path is absent, so a missing key gives no
        // disabled worlds rather than null.
        this.disabledWorlds = config.getStringList("settings.disabled-worlds.worlds");
        registerModule(new TablistModule(plugin));
        registerModule(new LaunchpadListener(plugin));
        registerModule(new DoubleJumpListener(plugin));
        registerModule(new PlayerListener(plugin));
        registerModule(new BlockedCommandsListener(plugin));
        registerModule(new AntiSwearListener(plugin));
        registerModule(new ChatListener(plugin));
        registerModule(new WorldProtectListener(plugin));
        registerModule(new LobbyListener(plugin));
        registerModule(new WarpModule(plugin));
        registerModule(new AlwaysDayModule(plugin));
        registerModule(new PlayerSettingsListener(plugin));
        // The hotbar module is created only when the plugin reports that it uses the NBT API.
        if (Main.instance.getUsingNBTApi()) {
            registerModule(new HotbarManager(plugin));
        }
        registerModule(new ParkourListener(plugin));
        registerModule(new ParkourSetupListener(plugin));
        for (Module module : this.modules.values()) {
            try {
                module.setDisabledWorlds(this.disabledWorlds);
                // This inner catch stops one failing onEnable from halting the others, and that
                // module stays in the map and still gets its loading message.
                try {
                    module.onEnable();
                } catch (Exception e) {
                    e.printStackTrace();
                    Main.instance.getServer().getConsoleSender().sendMessage("An error occurred while trying to call onEnable for: " + module.getModuleType().getName());
                }
                Main.instance.getServer().getConsoleSender().sendMessage("§e§lModule §8§l| §e" + module.getModuleType().getName() + "§e loading...");
            } catch (Exception e) {
                e.printStackTrace();
                plugin.getLogger().severe("There was an error loading the " + module.getModuleType().toString() + " module.");
                plugin.getServer().getPluginManager().disablePlugin(plugin);
                break;
            }
        }
        // The count is the map size, so it includes modules whose onEnable threw.
        Bukkit.getConsoleSender().sendMessage("§e§lModule §8§l| §eLoaded " + this.modules.size() + " modules");
    }

    public void unloadModules() {
        this.modules.values().forEach(module -> {
            try {
                // Listeners are removed before onDisable runs. A failure in one module is logged
                // without stopping the rest, and the map is cleared afterwards in every case.
                HandlerList.unregisterAll(module);
                module.onDisable();
            } catch (Exception e) {
                e.printStackTrace();
                plugin.getLogger().severe("There was an error unloading the " + module.getModuleType().toString() + " module.");
            }
        });
        this.modules.clear();
    }

    /**
     * Returns null for a type that was never registered or was skipped by its config switch.
     */
    public Module getModule(ModuleType type) {
        return this.modules.get(type);
    }

    public void registerModule(Module module) {
        registerModule(module, null);
    }

    public void registerModule(Module module, String isEnabledPath) {
        Main plugin = module.getPlugin();
        // A null path registers the module unconditionally. Otherwise the setting is read with a
        // default of false, so a missing key skips the module. The check uses the module's own
        // plugin reference, not the field.
        if (isEnabledPath != null && !plugin.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean(isEnabledPath, false)) return;
        plugin.getServer().getPluginManager().registerEvents(module, plugin);
        this.modules.put(module.getModuleType(), module);
    }

    public boolean isEnabled(ModuleType type) {
        return this.modules.containsKey(type);
    }

    /**
     * This is null until loadModules has run.
     */
    public List<String> getDisabledWorlds() {
        return this.disabledWorlds;
    }
}
