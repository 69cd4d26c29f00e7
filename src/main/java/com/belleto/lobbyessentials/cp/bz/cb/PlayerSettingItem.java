/*
 * Each constant holds a config key and reads the matching flag from the player's CustomPlayer,
 * which PlayerManager creates if it is absent. The two setters differ only in which shared state
 * icon draw uses, the one under settings.menu.items.enabled or the one under
 * settings.menu.items.disabled, so all four settings show identical on and off icons.
 */
package com.belleto.lobbyessentials.cp.bz.cb;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.cp.cd.ItemUtils;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The player settings menu items. Each draws its item at settings.menu.items.<key>.slot of the
 * player settings file and its on/off state one row below (slot + 9), when .enabled is true.
 */
public enum PlayerSettingItem implements ToggleItem {
    SPEED("speed") {
        @Override
        public boolean getCondition(Player player) {
            return PlayerManager.getOrCreateCustomPlayer(player).getSpeed();
        }
    },
    JUMP("jump") {
        @Override
        public boolean getCondition(Player player) {
            return PlayerManager.getOrCreateCustomPlayer(player).getJump();
        }
    },
    FLY("fly") {
        @Override
        public boolean getCondition(Player player) {
            return PlayerManager.getOrCreateCustomPlayer(player).getFly();
        }
    },
    VANISH("vanish") {
        @Override
        public boolean getCondition(Player player) {
            return PlayerManager.getOrCreateCustomPlayer(player).getVanish();
        }
    };

    private final String key;

    PlayerSettingItem(String key) {
        this.key = key;
    }

    @Override
    public void setEnabled(Inventory menu) {
        draw(menu, "enabled");
    }

    @Override
    public void setDisabled(Inventory menu) {
        draw(menu, "disabled");
    }

    private void draw(Inventory menu, String state) {
        FileConfiguration config = Main.instance.player_settings;
        String path = "settings.menu.items." + key;
        // Here .enabled is the per-setting switch under the item's own key, separate from the
        // shared settings.menu.items.enabled icon section. A false or missing value leaves both
        // slots untouched.
        if (!config.getBoolean(path + ".enabled")) {
            return;
        }
        int slot = config.getInt(path + ".slot");
        // Material.getMaterial matches the exact constant name and returns null for an unknown
        // name.
        menu.setItem(slot, ItemUtils.createItem(config.getString(path + ".name"), false, Material.getMaterial(config.getString(path + ".material")), 1, 0));
        menu.setItem(slot + 9, ItemUtils.createItem(config.getString("settings.menu.items." + state + ".name"), false,
                Material.getMaterial(config.getString("settings.menu.items." + state + ".material")), 1, 0));
    }
}
