/*
 * Runs player chat through MessageUtils.color when the sender holds the coloured-chat permission
 * and is outside a disabled world; everyone else's text is left as typed.
 */
package com.belleto.lobbyessentials.ba.bb;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat of du.COLORED_CHAT holders gets its colour codes.
 */
public class ChatListener extends Module {

    public ChatListener(Main plugin) {
        super(plugin, ModuleType.CHAT_LISTENER);
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (!inDisabledWorld(player.getLocation()) && player.hasPermission(du.COLORED_CHAT.getPermission())) {
            // Replacing the message changes what every recipient sees; at default priority this
            // runs after AntiSwearListener's LOW check on the raw text.
            event.setMessage(MessageUtils.color(event.getMessage()));
        }
    }
}
