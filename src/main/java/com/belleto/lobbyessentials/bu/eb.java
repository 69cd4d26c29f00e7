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
 * A board of the scoreboard file: its section's title and rows (top to bottom). Each run of the
 * default board gives online players without one a holder; every board updates its holders.
 */
public class eb extends BukkitRunnable {
    public boolean isdefault;
    private final ea title;
    private final List<ea> rows = new ArrayList<>();
    private final List<ec> holders = new ArrayList<>();

    public eb(String board) {
        FileConfiguration config = Main.instance.getConfigManager().getFile(bj.SCOREBOARD).getConfig();
        this.title = new ea(config.getString(board + ".title"));
        for (String row : config.getStringList(board + ".rows")) {
            this.rows.add(new ea(row));
        }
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

    @Override
    public void run() {
        // Players who left lose their holder here.
        holders.removeIf(holder -> !holder.player.isOnline());
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isdefault && holders.stream().noneMatch(holder -> holder.player == player)) {
                new ec(this, player);
            }
        }
        for (ec holder : holders) {
            holder.update();
        }
    }
}
