/*
 * Ties one YAML file in the plugin's data folder to a single YamlConfiguration. saveDefaultConfig
 * copies the bundled default when the file is missing and then loads it, reload refills the same
 * object from disk, and save writes it back. Callers that kept the object from getConfig see later
 * reloads without fetching it again.
 */
package com.belleto.lobbyessentials.ao;

import com.belleto.lobbyessentials.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One <name>.yml in the data folder. getConfig always returns the same object, and reload reads
 * the file into it again.
 */
public class ConfigFile {

    private final Main plugin;
    private final String fileName;
    private final File file;
    /**
     * Final and created once, so reload refills this object instead of replacing it.
     */
    private final YamlConfiguration config = new YamlConfiguration();

    public ConfigFile(Main plugin, String name) {
        this.plugin = plugin;
        // A name such as "warps" becomes "warps.yml", used both as the jar resource path and as
        // the file name in the data folder.
        this.fileName = name + ".yml";
        this.file = new File(plugin.getDataFolder(), fileName);
    }

    /**
     * Copies the file from the jar when the data folder has none yet, then loads it.
     */
    public void saveDefaultConfig() {
        if (!file.exists()) {
            // The false flag leaves any existing file alone, though the exists check already skips
            // this call when the file is present.
            plugin.saveResource(fileName, false);
        }
        reload();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /**
     * Keys no longer in the file are dropped before it is read.
     */
    public void reload() {
        for (String key : config.getKeys(false)) {
            // Only top-level keys are cleared, but setting one to null drops its whole subtree as
            // well.
            config.set(key, null);
        }
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // Errors are printed and swallowed, so reload returns normally whether or not the file
            // was read.
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Writes the in-memory values over the file, and a failure is printed, not thrown.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
