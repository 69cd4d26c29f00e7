// Stand-in for org.bukkit.plugin.java.JavaPlugin (Bukkit API 1.16.4): the base of a plugin's main
// class; the stand-in server hands it its description, data folder and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    /**
     * Accepts any class loader, unlike Bukkit, whose constructor throws unless a plugin class
     * loader loaded the class.
     */
    public JavaPlugin() {}

    /** Called by the stand-in server before onLoad. */
    public final void init(PluginDescriptionFile description, File dataFolder, Logger logger) {
        this.description = description; this.dataFolder = dataFolder; this.logger = logger;
    }

    public final String getName() { return description.getName(); }
    public final PluginDescriptionFile getDescription() { return description; }
    public final File getDataFolder() { return dataFolder; }
    public final Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return logger; }
    public final boolean isEnabled() { return enabled; }

    /** Enabling calls onEnable, disabling onDisable, each only on a change. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /** A file packed in the plugin's jar, or null. */
    public InputStream getResource(String filename) {
        try {
            URL url = getClass().getClassLoader().getResource(filename);
            if (url == null) return null;
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies a file packed in the jar into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        InputStream in = getResource(resourcePath.replace('\\', '/'));
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        File out = new File(dataFolder, resourcePath);
        try (InputStream i = in) {
            // Keeps an existing file without a word; Bukkit logs a warning that the file already
            // exists.
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(i, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + out.getName() + " to " + out + ": " + e);
        }
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    @Override
    public String toString() { return description.getFullName(); }
}
