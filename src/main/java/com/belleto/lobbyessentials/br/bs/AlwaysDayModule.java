/*
 * Schedules a repeating task that, while settings.always_day.enabled is true, sets the time to 0
 * in every loaded world whose name appears under settings.always_day.worlds.
 */
package com.belleto.lobbyessentials.br.bs;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class AlwaysDayModule extends Module implements Runnable {

    private Main main;
    private FileConfiguration config;

    public AlwaysDayModule(Main main) {
        super(main, ModuleType.RUNNABLE);
    }

    @Override
    public void onEnable() {
        // run reads config, so this must happen before the task first runs.
        this.config = getConfig(ConfigType.SETTINGS);
        // A delay of 0 and a period of 20 run the task at once and then every 20 server ticks.
        Bukkit.getScheduler().runTaskTimer(getPlugin(), this, 0, 20);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void run() {
        if (config.getBoolean("settings.always_day.enabled")) {
            for (World w: Bukkit.getServer().getWorlds()) {
                // The world list is read from config again for each world, and the name match is
                // exact and case-sensitive.
                if (config.getStringList("settings.always_day.worlds").contains(w.getName())) {
                    w.setTime(0);
                }
            }
        }
    }
}
