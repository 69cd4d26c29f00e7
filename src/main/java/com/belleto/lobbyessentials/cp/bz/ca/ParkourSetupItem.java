/*
 * Fills the parkour setup menu: a caller passes one inventory to setItem on each constant. Each
 * constant fetches the PARKOUR_SETUP configuration through the static Main.instance, so the plugin
 * and its config manager must be loaded first. The name goes through MessageUtils.color before
 * ItemUtils.createItem, which colours it again. The item is built with glow off and then given its
 * shine by ItemUtils.addGlow. The material is resolved through XMaterial's parseMaterial on each
 * call.
 */
package com.belleto.lobbyessentials.cp.bz.ca;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.cp.cd.ItemUtils;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.inventory.Inventory;

/**
 * Every constant reads its slot and name from the parkour setup file when called, then places one
 * glowing item there.
 */
public enum ParkourSetupItem implements SetupMenuItem {
  /**
   * Each body names its own config keys, so renaming a constant leaves the keys under
   * settings.menu.items unchanged.
   */
  SET_SPAWN() {
    @Override
    public void setItem(Inventory inventory) {
      // A missing slot key reads as 0, so constants lacking a slot all land in slot 0 and the last
      // one written stays.
      inventory.setItem(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
            .getConfig()
            .getInt("settings.menu.items.set_spawn.slot"),
          ItemUtils.addGlow(ItemUtils
            .createItem(MessageUtils.color(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
                  .getConfig()
                  .getString("settings.menu.items.set_spawn.name")),
              false, XMaterial.FEATHER.parseMaterial(), 1, 0)));
    }
  },
  /**
   * Builds the same kind of item as SET_SPAWN from the set_start keys; the configured slot must
   * lie within the inventory's size.
   */
  SET_START() {
    @Override
    public void setItem(Inventory inventory) {
      inventory.setItem(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
            .getConfig()
            .getInt("settings.menu.items.set_start.slot"),
          ItemUtils.addGlow(ItemUtils
            .createItem(MessageUtils.color(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
                  .getConfig()
                  .getString("settings.menu.items.set_start.name")),
              false, XMaterial.OAK_FENCE_GATE.parseMaterial(), 1, 0)));
    }
  },
  /**
   * Amount 1 and data 0 go to createItem, and no lore arguments are given, so the item carries
   * only its name and the hidden enchant.
   */
  SET_POINT() {
    @Override
    public void setItem(Inventory inventory) {
      inventory.setItem(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
            .getConfig()
            .getInt("settings.menu.items.set_point.slot"),
          ItemUtils.addGlow(ItemUtils
            .createItem(MessageUtils.color(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
                  .getConfig()
                  .getString("settings.menu.items.set_point.name")),
              false, XMaterial.HEAVY_WEIGHTED_PRESSURE_PLATE.parseMaterial(),
              1, 0)));
    }
  },
  /**
   * A missing name key gives null from getString, and that null is what MessageUtils.color
   * receives.
   */
  SET_LEADERBOARD() {
    @Override
    public void setItem(Inventory inventory) {
      inventory.setItem(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
            .getConfig()
            .getInt("settings.menu.items.set_leaderboard.slot"),
          ItemUtils.addGlow(ItemUtils
            .createItem(MessageUtils.color(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP)
                  .getConfig()
                  .getString("settings.menu.items.set_leaderboard.name")),
              false, XMaterial.LADDER.parseMaterial(), 1, 0)));
    }
  },
  /**
   * Adding a constant needs matching slot and name keys in the parkour setup file.
   */
  SAVE() {
    @Override
    public void setItem(Inventory inventory) {
      // SAVE is written on fewer lines but builds its item the same way, from the save.slot and
      // save.name keys.
      inventory.setItem(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP).getConfig()
            .getInt("settings.menu.items.save.slot"),
          ItemUtils.addGlow(ItemUtils.createItem(MessageUtils.color(Main.instance.getConfigManager().getFile(ConfigType.PARKOUR_SETUP).getConfig()
                .getString("settings.menu.items.save.name")), false,
              XMaterial.BOOK.parseMaterial(), 1, 0)));
    }
  }
}
