/*
 * Builds the tab header and footer from config list entries, joined with newlines and coloured,
 * and hands them with each player's variables to fl.sendTablist. A join sends them at once.
 * tabRefresh starts a timer that resends them to everyone, and onDisable cancels it.
 */
package com.belleto.lobbyessentials.ba.bj;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitTask;

/**
 * The tab list header and footer of tablist.yml, sent to a player on join and to every online
 * player every tablist.refresh ticks, with the fe variables of each player.
 */
public class TablistModule extends Module {

    private String header;
    private String footer;
    /**
     * Set only by tabRefresh and null until then, which onDisable checks; onEnable does not start
     * the timer.
     */
    private BukkitTask task;

    public TablistModule(Main plugin) {
        super(plugin, ModuleType.TABLIST);
    }

    @Override
    public void onEnable() {
        // Read here too, so that a module loaded again by a reload has them for the players who join.
        tabHeader();
        tabFooter();
    }

    @Override
    public void onDisable() {
        if (task != null) {
            task.cancel();
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        fl.sendTablist(player, fe.replaceVariables(header, player), fe.replaceVariables(footer, player));
    }

    public void tabHeader() {
        // Each list entry becomes one line of the header, so two entries give two lines.
        header = MessageUtils.color(String.join("\n", getConfig(ConfigType.TABLIST).getStringList("tablist.header")));
    }

    public void tabFooter() {
        footer = MessageUtils.color(String.join("\n", getConfig(ConfigType.TABLIST).getStringList("tablist.footer")));
    }

    public void tabRefresh() {
        long refresh = getConfig(ConfigType.TABLIST).getLong("tablist.refresh");
        // Starts at once (delay 0) and repeats every refresh ticks, so 20 means about once a
        // second. The header and footer fields are read on each run, so tabHeader and tabFooter
        // changes show on the next run.
        task = Bukkit.getScheduler().runTaskTimer(getPlugin(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                fl.sendTablist(player, fe.replaceVariables(header, player), fe.replaceVariables(footer, player));
            }
        }, 0, refresh);
    }
}
