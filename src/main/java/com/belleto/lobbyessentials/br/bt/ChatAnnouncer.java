/*
 * Sends multi-line chat announcements from the ANNOUNCER config to every online player, moving
 * through the keys under chat.announces one per run. The keys are captured once in the
 * constructor, so keys added to the config later are not picked up by this instance. For each
 * player, every line is coloured, given per-player variables, optionally centred, and then sent.
 * count moves on only after all players are served, so everyone gets the same key in a run.
 */
package com.belleto.lobbyessentials.br.bt;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends the chat announcement at the current key to every player, then steps to the next;
 * chat.announces must exist and be non-empty.
 */
public class ChatAnnouncer extends BukkitRunnable {

    private Main main;
    private List<String> broadcasts = new ArrayList<>();
    private FileConfiguration config;

    private int count = 0;

    public ChatAnnouncer(Main main){
        this.main = main;
        this.config = this.main.getConfigManager().getFile(ConfigType.ANNOUNCER).getConfig();

        for(String key : config.getConfigurationSection("chat.announces").getKeys(false)){
            this.broadcasts.add(key);
        }
    }

    @Override
    public void run() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            String node = this.broadcasts.get(count);

            // Each key holds a list of lines, sent in order.
            List<String> message = this.config.getStringList("chat.announces." + node);

            for(String s : message) {
                s = MessageUtils.color(s);

                s = fe.replaceVariables(s, player);

                // Centering applies only when both the opening and closing markers are present.
                if(s.contains("%center%") && s.contains("%/center%")) {
                    s = MessageUtils.getCenteredMessage(s);
                }

                player.sendMessage(s);
            }

        }

        // Wraps to 0 after the last key; with a single key count stays at 0.
        if(count >= this.broadcasts.size() - 1) {
            count = 0;
        } else {
            count++;
        }
    }
}
