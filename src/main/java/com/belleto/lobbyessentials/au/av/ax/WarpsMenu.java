/*
 * Builds a 27-slot paged menu of the warps under the "warps" section of the warps config, with
 * title, lore and button texts taken from the messages config. Both methods skip the first offset
 * warp keys and place up to seven as books in slots 10 to 16. They add paper next and back items
 * in slots 17 and 9 when those apply, then open the inventory for the player. The offset each
 * player was shown is stored in playerOffset before the menu is built.
 */
package com.belleto.lobbyessentials.au.av.ax;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paged warps menu; playerOffset records the offset last shown to each player.
 */
public class WarpsMenu {
    /**
     * Kept from the constructor, while the menus read only the two configs below.
     */
    private Main plugin;
    /**
     * Both configs are fetched once, in the constructor, and reused for every menu built
     * afterwards.
     */
    private FileConfiguration warpsConfig;
    private FileConfiguration messages;
    /**
     * Keyed by the Player object, and the entry is overwritten each time a menu opens for that
     * player.
     */
    public HashMap<Player,Integer> playerOffset = new HashMap<Player,Integer>();
    public HashMap<Player,String> playerSearch = new HashMap<Player,String>();

    public WarpsMenu(Main plugin){
        this.plugin = plugin;
        // The lookups run at construction, so the config manager must already hold the WARPS and
        // MESSAGES files when this object is created.
        this.warpsConfig = plugin.getConfigManager().getFile(ConfigType.WARPS).getConfig();
        this.messages = plugin.getConfigManager().getFile(ConfigType.MESSAGES).getConfig();
    }

    /**
     * Shows up to seven warps after the first offset keys of the warps section, in key order; does
     * nothing if the section is missing.
     */
    public void warpsGUI(Player p,int offset){
        // getConfigurationSection returns null when the path is absent, and the early return then
        // also leaves playerOffset untouched.
        ConfigurationSection warpsSection = warpsConfig.getConfigurationSection("warps");
        if (warpsSection == null) { return; }
        // Recorded before building, even when offset is past the last warp.
        playerOffset.put(p,offset);
        // Seven warps per page in slots 10-16; slots 9 and 17 hold the page buttons
        int skipped = 0; int slot = 10; int warps = 0; int totalWarps = 0; int page = 1;
        // Offset 7 gives page 2 and 14 gives page 3; offsets from 1 to 6 stay on page 1.
        if (offset > 0) { page = (offset + 7) / 7; }
        // Three rows of nine; & becomes § so colour codes work in the title.
        Inventory warpsInventory = Bukkit.createInventory(null,27,messages.getString("messages.menus.warps.title")
                .replace("%page%",String.valueOf(page)).replace("&","§"));
        // getKeys(false) yields only the direct children of "warps", each treated as a warp name.
        for (String warp : warpsSection.getKeys(false)) {
            // Every key is counted, including skipped and unshown ones, to decide the next button.
            totalWarps = totalWarps + 1;
            // With offset 7 the first seven keys only raise skipped, and the eighth lands in slot
            // 10.
            if (skipped < offset) { skipped = skipped + 1; }
            else {
                // Stopping at seven keeps the books in slots 10 to 16, clear of the buttons in 9
                // and 17.
                if (warps < 7) {
                    // A new list per warp, so lore lines from one book never carry over to the
                    // next.
                    ArrayList<String> description = new ArrayList<>();
                    // getStringList gives an empty list when the lore path is absent, and the book
                    // then gets no lore.
                    for (String line : messages.getStringList("messages.menus.warps.lore")) {
                        // Blank lore lines are dropped rather than shown as gaps.
                        if (!line.isEmpty()) {
                            // Coordinates are read as ints.
                            line = line.replace("%x%",String.valueOf(warpsConfig.getInt("warps." + warp + ".x")));
                            // getInt yields 0 for a missing coordinate, so an incomplete warp
                            // shows 0 instead of failing.
                            line = line.replace("%y%",String.valueOf(warpsConfig.getInt("warps." + warp + ".y")));
                            line = line.replace("%z%",String.valueOf(warpsConfig.getInt("warps." + warp + ".z")));
                            line = line.replace("%world%",warpsConfig.getString("warps." + warp + ".world"));
                            line = line.replace("&","§");
                            description.add(line);
                        }
                    }
                    // The raw warp key becomes the book's name, and unlike the lore it gets no &
                    // to § conversion.
                    warpsInventory.setItem(slot,createGuiItem(warp, description, Material.BOOK));
                    slot = slot + 1;
                    warps = warps + 1;
                }
            }
        }
        // Next shows only when warps remain after this page: 10 warps at offset 0 shows 7 of 10,
        // so yes; at offset 7 it shows 3 of 3, so no.
        if (warps < (totalWarps - offset)) {
            // The empty list leaves the paper button without lore.
            warpsInventory.setItem(17,createGuiItem(messages.getString("messages.menus.warps.next").replace("&","§")
                    ,new ArrayList<String>(),Material.PAPER));
        }
        // Back shows on any page after the first.
        if (offset > 0) {
            warpsInventory.setItem(9,createGuiItem(messages.getString("messages.menus.warps.back").replace("&","§")
                    ,new ArrayList<String>(),Material.PAPER));
        }
        // Opening this inventory replaces whatever the player had open.
        p.openInventory(warpsInventory);
    }

    /**
     * Builds the same menu as warpsGUI, with the same offset, page and button rules.
     */
    public void setupWaprsGUI(Player p,int offset){
        ConfigurationSection warpsSection = warpsConfig.getConfigurationSection("warps");
        if (warpsSection == null) {
            return;
        } else {
            // Like warpsGUI, the offset is stored before the inventory is built.
            playerOffset.put(p,offset);
            int skipped = 0;
            int slot = 10;
            int warps = 0;
            int totalWarps = 0;
            int page = 1;
            if (offset > 0) {
                // Integer division: offset 10 gives (10+7)/7 = 2, so an offset that is not a
                // multiple of 7 is shown as the page it starts in.
                page = (offset + 7) / 7;
            }
            Inventory warpsInventory = Bukkit.createInventory(null, 27, this.messages.getString("messages.menus.warps.title").replace("%page%", String.valueOf(page)).replace("&", "§"));
            // A raw Iterator, so each key is cast back to String below.
            Iterator warpIterator = warpsSection.getKeys(false).iterator();
            while(warpIterator.hasNext()) {
                String warp = (String)warpIterator.next();
                ++totalWarps;
                // A key either raises skipped or becomes a candidate for a book, never both.
                if (skipped < offset) {
                    ++skipped;
                } else if (warps < 7) {
                    ArrayList<String> description = new ArrayList<>();
                    Iterator loreIterator = messages.getStringList("messages.menus.warps.lore").iterator();
                    while(loreIterator.hasNext()) {
                        String line = (String)loreIterator.next();
                        if (!line.isEmpty()) {
                            line = line.replace("%x%", String.valueOf(warpsConfig.getInt("warps." + warp + ".x")));
                            line = line.replace("%y%", String.valueOf(warpsConfig.getInt("warps." + warp + ".y")));
                            line = line.replace("%z%", String.valueOf(warpsConfig.getInt("warps." + warp + ".z")));
                            line = line.replace("%world%", warpsConfig.getString("warps." + warp + ".world"));
                            line = line.replace("&", "§");
                            description.add(line);
                        }
                    }
                    // Slots fill from 10 upward, one per placed warp.
                    warpsInventory.setItem(slot, this.createGuiItem(warp, description, Material.BOOK));
                    ++slot;
                    ++warps;
                }
            }
            // Example: 9 warps at offset 7 places 2 books, and 2 < 9-7 is false, so no next
            // button.
            if (warps < totalWarps - offset) {
                warpsInventory.setItem(17, this.createGuiItem(this.messages.getString("messages.menus.warps.next").replace("&", "§"), new ArrayList<>(), Material.PAPER));
            }
            if (offset > 0) {
                // Back appears for any offset above zero, including offsets under 7 that still
                // show page 1.
                warpsInventory.setItem(9, this.createGuiItem(this.messages.getString("messages.menus.warps.back").replace("&", "§"), new ArrayList<>(), Material.PAPER));
            }
            p.openInventory(warpsInventory);
        }
    }

    /**
     * An empty name keeps the material's default name, and an empty list leaves the lore unset.
     */
    private ItemStack createGuiItem(String name, ArrayList<String> desc, Material mat) {
        ItemStack item = new ItemStack(mat, 1);
        // getItemMeta gives a separate meta object, so the name and lore reach the item only
        // through setItemMeta below.
        ItemMeta iMeta = item.getItemMeta();
        if (!name.equals("")) { iMeta.setDisplayName(name); }
        if (!desc.isEmpty()) { iMeta.setLore(desc); }
        item.setItemMeta(iMeta);
        return item;
    }

}
