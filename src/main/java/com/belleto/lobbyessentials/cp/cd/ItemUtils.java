/*
 * Builds display items: createItem sets the material, amount, legacy damage, a colour-translated
 * name and lore, then optionally passes the result through addGlow.
 */
package com.belleto.lobbyessentials.cp.cd;

import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtils {

    private ItemUtils() {}

    /**
     * An item with a coloured name and lore lines; data is the legacy damage value.
     */
    @SuppressWarnings("deprecation")
    public static ItemStack createItem(String name, boolean glow, Material material, int amount, int data, String... lore) {
        // data is cast to short, so a value above 32767 wraps; for example, 32768 becomes -32768.
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(MessageUtils.color(name));
        // With no lore arguments setLore is skipped, so the item gets no lore at all rather than
        // an empty list.
        if (lore.length > 0) {
            List<String> lines = new ArrayList<>();
            for (String line : lore) {
                lines.add(MessageUtils.color(line));
            }
            meta.setLore(lines);
        }
        item.setItemMeta(meta);
        return glow ? addGlow(item) : item;
    }

    /**
     * Makes the item shine with a hidden enchantment.
     */
    public static ItemStack addGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // The true flag lets the enchantment go on whatever the material, so any item can glow.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return item;
    }
}
