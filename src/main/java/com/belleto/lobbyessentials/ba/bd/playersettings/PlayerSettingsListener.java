/*
 * Gives players a settings menu for speed, jump boost, flight and vanish. Right-clicking the
 * configured join item calls openMenu, which builds a new inventory from the PlayerSettingItem
 * values and opens it. Clicks in an inventory whose title equals the configured menu name are
 * cancelled and, by slot, flip the matching flag on the player's CustomPlayer, apply or remove the
 * effect, play a sound and reopen the menu so the items show the new state. The potion effects are
 * built once, when the class loads, from the settings file.
 */
package com.belleto.lobbyessentials.ba.bd.playersettings;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.bz.cb.PlayerSettingItem;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerSettingsListener extends Module {

    /**
     * Holds the inventory built by the latest openMenu call; each call replaces it, whichever
     * player opened it.
     */
    private Inventory inventory;
    /**
     * A duration of 1000000000 ticks keeps the effect on for any realistic session; amplifier 0 is
     * level I.
     */
    public static final PotionEffect INVISIBILITY = new PotionEffect(PotionEffectType.INVISIBILITY, 1000000000, 0);
    /**
     * Amplifiers start at 0 for level I, so the configured level is reduced by one: a speed level
     * of 2 gives amplifier 1. The value is read once when the class loads, so Main.instance and
     * its config manager must be ready by then, and later config edits do not change it.
     */
    public static final PotionEffect SPEED = new PotionEffect(PotionEffectType.SPEED, 1000000000, Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getInt("settings.player_settings.default.speed.level") -1);
    /**
     * Same rule as SPEED: a jump level of 3 gives amplifier 2.
     */
    public static final PotionEffect JUMP = new PotionEffect(PotionEffectType.JUMP, 1000000000, Main.instance.getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getInt("settings.player_settings.default.jump.level") -1);


    public PlayerSettingsListener(final Main plugin) {
        super(plugin, ModuleType.PLAYER_SETTINGS);
    }


    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {

    }

    /**
     * Rebuilds the menu from scratch on every call, so reopening it after a toggle redraws each
     * item in its current state.
     */
    public void openMenu(final Player player) {


        // Bukkit only accepts chest sizes that are multiples of 9, so settings.menu.options.size
        // must be one. The title is colour-translated here, and onInteractWithItems compares the
        // view title against the same translated string to recognise the menu.
        this.inventory = Bukkit.createInventory(player, Main.instance.player_settings.getInt("settings.menu.options.size"), MessageUtils.color(Main.instance.player_settings.getString("settings.menu.options.name")));


        for (PlayerSettingItem settings : PlayerSettingItem.values()) {
            // getCondition decides per player whether the enabled or the disabled form of each
            // item is placed.
            if (settings.getCondition(player)) {
                settings.setEnabled(inventory);
            } else{
                settings.setDisabled(inventory);
            }
            }
        player.openInventory(inventory);
    }


    @EventHandler
    public void setupItemInteract(PlayerInteractEvent event){
        // Only right clicks open the menu; left clicks and physical actions are ignored.
        if ((event.getAction() != Action.RIGHT_CLICK_AIR) && (event.getAction() != Action.RIGHT_CLICK_BLOCK)) {
            return;
        }

        // Servers above version 8 fire this event once per hand; keeping only the main hand stops
        // one click from opening the menu twice.
        if (getPlugin().getServerVersionNumber() > 8) {
            if (event.getHand() != EquipmentSlot.HAND) {
                return;
            }
        }
        final Player player = event.getPlayer();
        final ItemStack item = player.getItemInHand();

        // An empty hand has no display name to compare, so it is dropped before the item check.
        if (item.getType() == XMaterial.AIR.parseMaterial()) {
            return;
        }

        // Both the material and the coloured display name must match the configured join item, so
        // another item of the same material does nothing.
        if (item.getType() == Material.getMaterial(Main.instance.items.getString("settings.join_items.items.playersettings.material"))) {
            if (item.getItemMeta().getDisplayName().equals(MessageUtils.color(Main.instance.items.getString("settings.join_items.items.playersettings.display_name")))) {
                openMenu(player);
            }
        }
    }






    /**
     * Each setting block below follows one pattern: the setting must be enabled and its slot
     * clicked, then the permission is checked, then the flag is toggled.
     */
    @EventHandler
    public void onInteractWithItems(InventoryClickEvent event) {
        final Player player = (Player) event.getWhoClicked();
        // Looked up on every click in any inventory, before the menu title is checked.
        final CustomPlayer cPlayer = PlayerManager.getOrCreateCustomPlayer(player);

        if (event.getView().getTitle().equals(MessageUtils.color(Main.instance.player_settings.getString("settings.menu.options.name")))) {
            // The menu's items stay put, and only clicks in the menu itself toggle a setting.
            event.setCancelled(true);
            if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || event.getClickedInventory() != event.getView().getTopInventory()) {
                return;
            }

            // A setting answers to its configured slot or to the slot one row (9 slots) below it:
            // with speed.slot 11, clicks on 11 and on 20 both toggle speed. A setting disabled in
            // the config is skipped even when its slot is clicked.
            if (Main.instance.player_settings.getBoolean("settings.menu.items.speed.enabled") && (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.speed.slot") || (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.speed.slot") + 9))) {
                if (player.hasPermission(du.SETTINGS_SPEED.getPermission())) {
                    // The stored flag, not the live potion effect, decides which way the toggle
                    // goes.
                    if (cPlayer.getSpeed()) {
                        cPlayer.setSpeed(false);
                        player.removePotionEffect(PotionEffectType.SPEED);
                        enabledSound(player);
                        // Reopening right away rebuilds the items so the menu reflects the new
                        // flag.
                        openMenu(player);
                    } else if (!cPlayer.getSpeed()) {
                        cPlayer.setSpeed(true);
                        player.addPotionEffect(SPEED);
                        disableSound(player);
                        openMenu(player);
                    }
                } else if (!player.hasPermission(du.SETTINGS_SPEED.getPermission())) {
                    final String message = MessageUtils.complete(Messages.NO_PERMISSION, player);
                    player.sendMessage(message);
                    // Without the permission the player is told so.
                    event.setCancelled(true);
                }
            }
            // Same slot, permission and toggle rules as speed, applied to the jump setting.
            if (Main.instance.player_settings.getBoolean("settings.menu.items.jump.enabled") && (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.jump.slot") || (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.jump.slot") + 9))) {
                if (player.hasPermission(du.SETTINGS_JUMP.getPermission())) {
                    if (cPlayer.getJump()) {
                        cPlayer.setJump(false);
                        player.removePotionEffect(PotionEffectType.JUMP);
                        enabledSound(player);
                        openMenu(player);
                    } else if (!cPlayer.getJump()) {
                        cPlayer.setJump(true);
                        player.addPotionEffect(JUMP);
                        disableSound(player);
                        openMenu(player);
                    }
                } else if (!player.hasPermission(du.SETTINGS_JUMP.getPermission())) {
                    final String message = MessageUtils.complete(Messages.NO_PERMISSION, player);
                    player.sendMessage(message);
                    event.setCancelled(true);
                }

            }
            // Flight follows the same rules but changes the allow-flight flag instead of adding a
            // potion effect.
            if (Main.instance.player_settings.getBoolean("settings.menu.items.fly.enabled") && (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.fly.slot") || (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.fly.slot") + 9))) {
                if (player.hasPermission(du.SETTINGS_FLY.getPermission())) {
                    if (cPlayer.getFly()) {
                        cPlayer.setFly(false);
                        player.setAllowFlight(false);
                        enabledSound(player);
                        openMenu(player);
                    } else if (!cPlayer.getFly()) {
                        cPlayer.setFly(true);
                        player.setAllowFlight(true);
                        disableSound(player);
                        openMenu(player);
                    }
                } else if (!player.hasPermission(du.SETTINGS_FLY.getPermission())) {
                    final String message = MessageUtils.complete(Messages.NO_PERMISSION, player);
                    player.sendMessage(message);
                    event.setCancelled(true);
                }
            }
            if (Main.instance.player_settings.getBoolean("settings.menu.items.vanish.enabled") && (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.vanish.slot") || (event.getSlot() == Main.instance.player_settings.getInt("settings.menu.items.vanish.slot") + 9))) {
                if (player.hasPermission(du.SETTINGS_VANISH.getPermission())) {
                    if (cPlayer.getVanish()) {
                        cPlayer.setVanish(false);
                        // Every online player is shown this player again, undoing the vanish for
                        // all current viewers at once.
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.showPlayer(player);
                        }

                        player.removePotionEffect(PotionEffectType.INVISIBILITY);
                        enabledSound(player);
                        openMenu(player);
                    } else if (!cPlayer.getVanish()) {

                        cPlayer.setVanish(true);
                        // Hides the player from everyone online at the moment of the click;
                        // players who join later are not reached by this loop.
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.hidePlayer(player);
                        }
                        // The invisibility effect is added on top of hiding the player.
                        player.addPotionEffect(INVISIBILITY);
                        disableSound(player);
                        openMenu(player);
                    }
                } else if (!player.hasPermission(du.SETTINGS_VANISH.getPermission())) {
                    final String message = MessageUtils.complete(Messages.NO_PERMISSION, player);
                    player.sendMessage(message);
                    event.setCancelled(true);
                }
            }
        }
    }




    /**
     * matchXSound returns an Optional, so get() throws NoSuchElementException when the configured
     * sound name is unknown. Volume and pitch are both 1.
     */
    private void enabledSound(final Player player) {
        XSound.matchXSound(Main.instance.player_settings.getString("settings.menu.items.enabled.sound")).get().playSound(player.getLocation(), 1, 1);
    }

    /**
     * Reads the sound under settings.menu.items.disabled.sound, with the same exception on an
     * unknown name.
     */
    private void disableSound(final Player player) {
        XSound.matchXSound(Main.instance.player_settings.getString("settings.menu.items.disabled.sound")).get().playSound(player.getLocation(), 1, 1);
    }


}
