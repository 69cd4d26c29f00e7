/*
 * Sets Main's Vault flag from whether the EconomyCore plugin is enabled. If it is enabled but
 * settings.hooks.economycore.enabled is false, nothing is logged and the flag keeps its value.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class EconomyCoreHook {
    
    public EconomyCoreHook(Main main) {
        if (Bukkit.getPluginManager().isPluginEnabled("EconomyCore")) {
            if (Main.instance.config.getBoolean("settings.hooks.economycore.enabled")) {
                Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eEconomyCore detected");
                Main.instance.setUsingVault(true);
            }
        } else {
            Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eEconomyCore not detected");
            Main.instance.setUsingVault(false);
        }
    }
}
