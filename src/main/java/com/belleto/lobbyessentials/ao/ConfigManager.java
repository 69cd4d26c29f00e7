/*
 * Keeps one ConfigFile per ConfigType in a map and drives load, reload and save across all of
 * them. loadFiles must run first. It registers the files by their base names, writes each default
 * copy through saveDefaultConfig, and hands the messages configuration to Messages. getFile
 * returns null for any ConfigType that was never registered, because lookups go straight to the
 * HashMap.
 */
package com.belleto.lobbyessentials.ao;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.az.Messages;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * Registering the same ConfigType twice replaces the earlier file, since put overwrites the
     * key.
     */
    private Map<ConfigType, ConfigFile> configurations = new HashMap<>();

    public void loadFiles(Main plugin) {
        registerFile(ConfigType.SETTINGS, new ConfigFile(plugin, "config"));
        registerFile(ConfigType.MESSAGES, new ConfigFile(plugin, "messages"));

        registerFile(ConfigType.LOCATIONS, new ConfigFile(plugin, "locations"));
        registerFile(ConfigType.WARPS, new ConfigFile(plugin, "warps"));

        registerFile(ConfigType.ITEMS, new ConfigFile(plugin, "items"));
        registerFile(ConfigType.SCOREBOARD, new ConfigFile(plugin, "scoreboard"));
        registerFile(ConfigType.ANNOUNCER, new ConfigFile(plugin, "announcer"));
        registerFile(ConfigType.MYSQL, new ConfigFile(plugin, "mysql"));
        registerFile(ConfigType.LEADERBOARDS, new ConfigFile(plugin, "leaderboards"));

        registerFile(ConfigType.PARKOURS, new ConfigFile(plugin, "parkours"));
        registerFile(ConfigType.PARKOUR_SETUP, new ConfigFile(plugin, "parkour_setup"));
        registerFile(ConfigType.PLAYER_SETTINGS, new ConfigFile(plugin, "player_settings"));
        registerFile(ConfigType.TABLIST, new ConfigFile(plugin, "tablist"));

        // Defaults are saved only once every file is registered, and Messages is set last so it
        // reads from the registered messages file.
        configurations.values().forEach(ConfigFile::saveDefaultConfig);
        Messages.setConfiguration(getFile(ConfigType.MESSAGES).getConfig());
    }

    public ConfigFile getFile(ConfigType id) {
        return configurations.get(id);
    }

    /**
     * Iterates in HashMap order, so no file is guaranteed to reload or save before another.
     */
    public void reloadFiles() {
        configurations.values().forEach(ConfigFile::reload);
    }

    public void saveFiles() {
        configurations.values().forEach(ConfigFile::save);
    }

    public void registerFile(ConfigType id,ConfigFile config) {
        configurations.put(id, config);
    }

    /**
     * Parses any given YAML file directly, outside the registered map.
     */
    public FileConfiguration getFileConfiguration(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }

}
