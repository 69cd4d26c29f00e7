/*
 * Shows a title and subtitle from each key under titles.announces in turn to all online players.
 * The key list is fixed when the object is built. Each run looks up the current key's fadein, stay
 * and fadeout values and both text lines, colours the text, fills in per-player variables and
 * hands everything to fl. count moves on once after the player loop, so every player sees the same
 * key in a run and the next run shows the next key.
 */
package com.belleto.lobbyessentials.br.bt;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Rotates through titles.announces the same way as the chat and action bar announcers; the section
 * must exist and hold at least one key.
 */
public class TitleAnnouncer extends BukkitRunnable {

    private Main main;
    private List<String> broadcasts = new ArrayList<>();
    private FileConfiguration config;

    private int count = 0;

    public TitleAnnouncer(Main main){
        this.main = main;
        this.config = this.main.getConfigManager().getFile(ConfigType.ANNOUNCER).getConfig();

        for(String key : config.getConfigurationSection("titles.announces").getKeys(false)){
            this.broadcasts.add(key);
        }
    }

    @Override
    public void run() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            // Every player gets the same node, since count changes only after the loop.
            String node = this.broadcasts.get(count);

            // Each node supplies its own timing, passed straight to the version adapter.
            int fadein = this.config.getInt("titles.announces." + node + ".fadein");
            // getInt yields 0 for a missing timing key, so an entry without, for example, fadein
            // is sent with a fade-in of 0.
            int stay = this.config.getInt("titles.announces." + node + ".stay");
            int fadeout = this.config.getInt("titles.announces." + node + ".fadeout");

            // Getting the message.
            String title = this.config.getString("titles.announces." + node + ".title");
            String subtitle = this.config.getString("titles.announces." + node + ".subtitle");

            // Replacing/Coloring everything.
            title = MessageUtils.color(title);
            title = fe.replaceVariables(title,player);
            subtitle = MessageUtils.color(subtitle);
            subtitle = fe.replaceVariables(subtitle, player);

            fl.sendTitleAndSubtitle(player, title, subtitle, fadein, stay, fadeout);

        }

        // Wraps after the last key; two keys give 0, 1, 0.
        if(count >= this.broadcasts.size() - 1) {
            count = 0;
        } else {
            count++;
        }
    }
}
