/*
 * Broadcasts action bar messages from the ANNOUNCER config to all online players, one configured
 * key per run. The constructor takes a snapshot of the key names in the section's order, so keys
 * added later are not seen by this instance. Each run reads the current key's message, colours it,
 * fills in per-player variables through fe and sends it through fl. count persists between runs
 * and moves on after the player loop, so the rate at which the task is scheduled sets how often
 * the message changes.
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
 * Cycles through the keys under actionbar.announces, one key per run; the section must exist and
 * hold at least one key.
 */
public class ActionbarAnnouncer extends BukkitRunnable {

    private Main main;
    private List<String> broadcasts = new ArrayList<>();
    private FileConfiguration config;

    private int count = 0;

    public ActionbarAnnouncer(Main main){
        this.main = main;
        this.config = this.main.getConfigManager().getFile(ConfigType.ANNOUNCER).getConfig();

        // getKeys(false) takes only direct child keys, so a key's own "message" and "stay" entries
        // are not listed as announcements.
        for(String key : config.getConfigurationSection("actionbar.announces").getKeys(false)){
            this.broadcasts.add(key);
        }
    }

    @Override
    public void run() {
        // With no players online nothing is sent, but count still moves on below.
        for(Player player : Bukkit.getOnlinePlayers()) {
            // count moves once per run, not once per player, so every player sees the same
            // announcement.
            String node = this.broadcasts.get(count);

            int stay = this.config.getInt("actionbar.announces." + node + ".stay");

            // Getting the message.
            String message = this.config.getString("actionbar.announces." + node + ".message");

            // Replacing/Coloring everything.
            message = MessageUtils.color(message);
            message = fe.replaceVariables(message,player);

            fl.sendActionbar(player, message);

        }

        // With three keys count goes 0, 1, 2, 0.
        if(count >= this.broadcasts.size() - 1) {
            count = 0;
        } else {
            count++;
        }
    }
}
