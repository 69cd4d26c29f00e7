/*
 * Screens each chat line against a word list read from the settings file at enable. A match
 * cancels the message and tells the sender it was blocked. It also sends a notice with the
 * sender's name and original text to online players who hold the notify permission. Players in
 * disabled worlds, or with the bypass permission, are never checked.
 */
package com.belleto.lobbyessentials.ba.bb;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Blocks chat that holds a word of settings.anti_swear.words (any case), and tells the holders of
 * du.ANTI_SWEAR_NOTIFY what was said.
 */
public class AntiSwearListener extends Module {
    private List<String> words;

    public AntiSwearListener(Main plugin) {
        super(plugin, ModuleType.ANTI_SWEAR);
    }

    @Override
    public void onEnable() {
        // Read once per enable, so edits to the list apply only after the module is enabled again.
        words = getConfig(ConfigType.SETTINGS).getStringList("settings.anti_swear.words");
    }

    @Override
    public void onDisable() {

    }

    /**
     * LOW runs before handlers at NORMAL and above, such as ChatListener's colouring, so this
     * check sees the text as typed.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (inDisabledWorld(player.getLocation()) || player.hasPermission(du.ANTI_SWEAR_BYPASS.getPermission())) {
            return;
        }
        String message = event.getMessage().toLowerCase();
        for (String word : words) {
            // This is a substring test on lowercased text: with hell listed, Hello there becomes
            // hello there and is blocked, as is any longer word containing hell.
            if (message.contains(word.toLowerCase())) {
                event.setCancelled(true);
                player.sendMessage(MessageUtils.complete(Messages.ANTI_SWEAR_BLOCKED, player));
                for (Player admin : Bukkit.getOnlinePlayers()) {
                    if (admin.hasPermission(du.ANTI_SWEAR_NOTIFY.getPermission())) {
                        admin.sendMessage(MessageUtils.complete(Messages.ANTI_SWEAR_ADMIN, player).replace("%player%", player.getName()).replace("%message%", event.getMessage()));
                    }
                }
                // Stops at the first match, so a message with several listed words gives one
                // notice.
                return;
            }
        }
    }
}
