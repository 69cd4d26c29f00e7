/*
 * Sets Main's Vault flag from whether the Vault plugin is enabled. If it is enabled but
 * settings.hooks.vault.enabled is false, nothing is logged and the flag keeps its value.
 */
package com.belleto.lobbyessentials.as.at;

import com.belleto.lobbyessentials.Main;

import org.bukkit.Bukkit;

public class VaultHook {

    public VaultHook(Main main) {
        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            if (Main.instance.config.getBoolean("settings.hooks.vault.enabled")) {
                Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eVault detected");
                Main.instance.setUsingVault(true);
            }
        } else {
            Bukkit.getConsoleSender().sendMessage("§e§lHook §8§l| §eVault not detected");
            Main.instance.setUsingVault(false);
        }
    }

}
