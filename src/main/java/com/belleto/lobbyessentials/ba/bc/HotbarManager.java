/*
 * Builds the join items from the items file at enable, one ActionJoinItem per key, and keeps them
 * in a list that every other method walks. On join each item is copied into its slot. A main-hand
 * right click with a stack similar to one of them runs that item's events, and removal clears only
 * slots that still hold a matching stack. Disabling empties the list, so enable must run before
 * any items can be given.
 */
package com.belleto.lobbyessentials.ba.bc;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.ba.bc.items.ActionJoinItem;
import com.belleto.lobbyessentials.cp.cd.ItemUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * The join items of items.yml settings.join_items.items.<name>: given on join, and a right click
 * with one runs its events.
 */
public class HotbarManager extends Module {

    /**
     * Filled only by onEnable and emptied by onDisable; when two items share a slot, the later one
     * in config order overwrites the earlier on join.
     */
    private final List<JoinItem> items = new ArrayList<>();

    public HotbarManager(Main plugin) {
        super(plugin, ModuleType.HOTBAR_MANAGER);
    }

    @Override
    public void onEnable() {
        ConfigurationSection section = getConfig(ConfigType.ITEMS).getConfigurationSection("settings.join_items.items");
        // A missing section leaves the list empty, so joins give nothing and clicks match nothing.
        if (section == null) {
            return;
        }
        for (String name : section.getKeys(false)) {
            // Same material and coloured name as PlayerSettingsListener expects for its item.
            ItemStack item = ItemUtils.createItem(section.getString(name + ".display_name"), false,
                    Material.getMaterial(section.getString(name + ".material")), 1, 0);
            items.add(new ActionJoinItem(this, item, section.getInt(name + ".slot"), name));
        }
    }

    @Override
    public void onDisable() {
        items.clear();
    }

    public void giveItemsToPlayer(Player player) {
        for (JoinItem item : items) {
            // Each player gets a clone, so changes to their stack never touch the shared template.
            player.getInventory().setItem(item.slot, item.item.clone());
        }
    }

    /**
     * Empties only the slots that still hold their join item.
     */
    public void removeItemsFromPlayer(Player player) {
        for (JoinItem item : items) {
            if (item.item.isSimilar(player.getInventory().getItem(item.slot))) {
                player.getInventory().setItem(item.slot, null);
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        giveItemsToPlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Only main-hand right clicks count; the off-hand call for the same click is dropped, so
        // the events run once.
        if ((event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) || event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack hand = player.getInventory().getItemInMainHand();
        for (JoinItem item : items) {
            if (item.item.isSimilar(hand)) {
                item.onInteract(player);
                return;
            }
        }
    }
}
