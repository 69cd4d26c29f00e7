/*
 * A join item whose click runs a list of event strings read from the items file under its own key,
 * handing them to the plugin's event manager.
 */
package com.belleto.lobbyessentials.ba.bc.items;

import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ba.bc.JoinItem;
import com.belleto.lobbyessentials.ba.bc.HotbarManager;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ActionJoinItem extends JoinItem {

    private List<String> actions;

    public ActionJoinItem(HotbarManager manager, ItemStack item, int slot, String name) {
        super(manager, item, slot, name);
        // Read once at construction, under the same key HotbarManager iterated, so edits apply
        // when the items are built again on the next enable.
        actions = getPlugin().getConfigManager().getFile(ConfigType.ITEMS).
                getConfig().getStringList("settings.join_items.items." + name + ".events");
    }

    @Override
    protected void onInteract(Player player) {
        getPlugin().getEventManager().executeEvents(player, actions);
    }
}
