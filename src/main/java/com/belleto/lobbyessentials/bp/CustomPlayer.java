/*
 * Holds one player's vanish, fly, speed and jump toggles, two parkour flags and warps-menu paging,
 * tied to the Player and the UUID taken from it at construction. The warps menu is held as a list
 * of inventory pages plus an index into that list. The setters only record state, and nothing in
 * this class applies a toggle to the player. Callers read and flip these values through the
 * getters and setters.
 */
package com.belleto.lobbyessentials.bp;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Per-player state. Toggles start from the SETTINGS file defaults, and parkour flags start false.
 */
public class CustomPlayer {

  private Player player;
  /**
   * Read from the player once, in the constructor, and never reassigned.
   */
  private UUID uuid;

  private boolean vanish;
  private boolean fly;
  private boolean speed;
  private boolean jump;
  /**
   * parkourSetup and inParkour are independent, and nothing here stops both being true at once.
   */
  private boolean parkourSetup;
  private boolean inParkour;


  /**
   * Null until setWarpsMenuPages is called.
   */
  private List<Inventory> warpsMenuPages;
  /**
   * Starts at 0. Nothing here checks it against the page count.
   */
  private int currentWarpsMenupage;


  /**
   * Requires Main.instance and its config manager to be ready. A missing key reads as false.
   */
  public CustomPlayer(Player player) {
    this.player = player;
    this.uuid = player.getUniqueId();
    // Defaults are read once, here, so a later change to the config does not affect existing
    // instances.
    this.vanish = Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean("settings.player_settings.default.vanish.enabled");
    this.fly = Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean("settings.player_settings.default.fly.enabled");
    this.speed = Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean("settings.player_settings.default.speed.enabled");
    this.jump = Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean("settings.player_settings.default.jump.enabled");
    this.parkourSetup = false;
    this.inParkour = false;
  }


  /* Getters & Setters
   * ----------------- */

  public Player getPlayer() {
    return player;
  }

  public UUID getUuid() {
    return uuid;
  }

  public boolean getVanish() {
    return vanish;
  }
  public void setVanish(boolean vanish) {
    this.vanish = vanish;
  }

  public boolean getFly() {
    return fly;
  }
  public void setFly(boolean fly) {
    this.fly = fly;
  }

  public boolean getSpeed() {
    return speed;
  }
  public void setSpeed(boolean speed) {
    this.speed = speed;
  }

  public boolean getJump() {
    return jump;
  }
  public void setJump(boolean jump) {
    this.jump = jump;
  }

  public boolean isParkourSetup() {
    return parkourSetup;
  }
  public void setParkourSetup(boolean parkourSetup) {
    this.parkourSetup = parkourSetup;
  }

  public boolean isInParkour() {
    return inParkour;
  }
  public void setInParkour(boolean inParkour) {
    this.inParkour = inParkour;
  }


  public List<Inventory> getWarpsMenuPages() {
    return warpsMenuPages;
  }

  public void setWarpsMenuPages(List<Inventory> warpsMenuPages) {
    // Stores the list reference as given, so later changes to that same list show through
    // getWarpsMenuPages.
    this.warpsMenuPages = warpsMenuPages;
  }

  public int getCurrentWarpsMenupage() {
    return currentWarpsMenupage;
  }

  public void setCurrentWarpsMenupage(int currentWarpsMenupage) {
    // Negative values are accepted too, so a caller using this as an index into the page list must
    // check both ends of the range.
    this.currentWarpsMenupage = currentWarpsMenupage;
  }

}
