package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.bj;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A board of the scoreboard file: its section's title and rows (top to bottom). The default board
 * is for every player; another board is for the players in the worlds of its section's worlds
 * list. Each run gives the online players it is for a holder and updates the holders.
 */
public class eb extends BukkitRunnable {
    public boolean isdefault;
    private final ea title;
    private final List<ea> rows = new ArrayList<>();
    private final List<String> worlds;
    private final List<ec> holders = new ArrayList<>();

    public eb(String board) {
        FileConfiguration config = Main.instance.getConfigManager().getFile(bj.SCOREBOARD).getConfig();
        this.title = new ea(config.getString(board + ".title"));
        for (String row : config.getStringList(board + ".rows")) {
            this.rows.add(new ea(row));
        }
        this.worlds = config.getStringList(board + ".worlds");
    }

    public List<ea> getRows() {
        return rows;
    }

    public ea getTitle() {
        return title;
    }

    public void registerHolder(ec holder) {
        holders.add(holder);
    }

    /**
     * The first board (not the default) whose worlds hold the player's world, else the default.
     */
    private static eb boardOf(Player player) {
        eb found = null;
        for (eb app : Main.scoreboardApps.values()) {
            if (app.isdefault ? found == null : app.worlds.contains(player.getWorld().getName())) {
                found = app;
                if (!app.isdefault) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void run() {
        // Players who left, or who changed to a world with another board, lose their holder here.
        holders.removeIf(holder -> !holder.player.isOnline() || boardOf(holder.player) != this);
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (boardOf(player) == this && holders.stream().noneMatch(holder -> holder.player == player)) {
                new ec(this, player);
            }
        }
        for (ec holder : holders) {
            holder.update();
        }
    }
}
