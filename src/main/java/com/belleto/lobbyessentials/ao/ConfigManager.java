package com.belleto.lobbyessentials.ao;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.az.cv;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps one ConfigFile per ConfigType; registering a type again replaces its earlier file.
 */
public class ConfigManager {

    private Map<bj, ConfigFile> configurations = new HashMap<>();

    /**
     * All files are registered before defaults are saved, and Messages is handed its configuration
     * last. Types not listed here, such as CHAT or COMMANDS, stay unregistered.
     */
    public void loadFiles(Main plugin) {
        registerFile(bj.SETTINGS, new ConfigFile(plugin, "config"));
        registerFile(bj.MESSAGES, new ConfigFile(plugin, "messages"));

        registerFile(bj.LOCATIONS, new ConfigFile(plugin, "locations"));
        registerFile(bj.WARPS, new ConfigFile(plugin, "warps"));

        registerFile(bj.ITEMS, new ConfigFile(plugin, "items"));
        registerFile(bj.SCOREBOARD, new ConfigFile(plugin, "scoreboard"));
        registerFile(bj.ANNOUNCER, new ConfigFile(plugin, "announcer"));
        registerFile(bj.MYSQL, new ConfigFile(plugin, "mysql"));
        registerFile(bj.LEADERBOARDS, new ConfigFile(plugin, "leaderboards"));

        registerFile(bj.PARKOURS, new ConfigFile(plugin, "parkours"));
        registerFile(bj.PARKOUR_SETUP, new ConfigFile(plugin, "parkour_setup"));
        registerFile(bj.PLAYER_SETTINGS, new ConfigFile(plugin, "player_settings"));
        registerFile(bj.TABLIST, new ConfigFile(plugin, "tablist"));

        configurations.values().forEach(ConfigFile::saveDefaultConfig);
        cv.setConfiguration(getFile(bj.MESSAGES).getConfig());
    }

    /**
     * Returns null for a type that was never registered.
     */
    public ConfigFile getFile(bj id) {
        return configurations.get(id);
    }

    /**
     * Iterates a HashMap, so files reload in no fixed order.
     */
    public void reloadFiles() {
        configurations.values().forEach(ConfigFile::reload);
    }

    public void saveFiles() {
        configurations.values().forEach(ConfigFile::save);
    }

    public void registerFile(bj id,ConfigFile config) {
        configurations.put(id, config);
    }

    /**
     * Loads a fresh YAML view of the given file; the result is neither registered nor cached.
     */
    public FileConfiguration getFileConfiguration(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }

}
