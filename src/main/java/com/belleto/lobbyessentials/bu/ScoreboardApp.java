/*
 * Builds a scoreboard layout from a named section of the SCOREBOARD config and drives the
 * BoardHolders that display it. Only an instance with isdefault set creates holders, for online
 * players who have none on this board. Other instances update only the holders constructed with
 * them. Title and rows are read once, in the constructor, so config changes need a new instance.
 */
package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;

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
public class ScoreboardApp extends BukkitRunnable {
    /**
     * Public and false by default; unless it is set before the task runs, no holders are created
     * automatically.
     */
    public boolean isdefault;
    private final BoardLine title;
    private final List<BoardLine> rows = new ArrayList<>();
    private final List<BoardHolder> holders = new ArrayList<>();

    public ScoreboardApp(String board) {
        FileConfiguration config = Main.instance.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig();
        this.title = new BoardLine(config.getString(board + ".title"));
        for (String row : config.getStringList(board + ".rows")) {
            this.rows.add(new BoardLine(row));
        }
    }

    public List<BoardLine> getRows() {
        return rows;
    }

    public BoardLine getTitle() {
        return title;
    }

    public void registerHolder(BoardHolder holder) {
        holders.add(holder);
    }

    @Override
    public void run() {
        // Players who left lose their holder here.
        holders.removeIf(holder -> !holder.player.isOnline());
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Holders are matched by Player reference and only within this app's own list, so a
            // player can hold boards from several apps at once.
            if (isdefault && holders.stream().noneMatch(holder -> holder.player == player)) {
                // The new holder adds itself to holders through registerHolder, so no assignment
                // is needed here, and the loop below updates it on this same run.
                new BoardHolder(this, player);
            }
        }
        for (BoardHolder holder : holders) {
            holder.update();
        }
    }
}
