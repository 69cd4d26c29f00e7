/*
 * Builds a new scoreboard with a dummy sidebar objective and one team per row, and assigns it to
 * the player. Later, setLine changes a row's text and setTitle changes the heading. Rows are
 * scored rows - i, so row 0 sits on top: with 3 rows the scores are 3, 2 and 1.
 */
package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One player's own sidebar of a fixed number of lines; it is shown to the player at once. Each
 * line is a team whose prefix and suffix hold the text, 16 characters each, or 64 each with
 * settings.longlined (1.13 and later only).
 */
public class Sidebar {
    public Scoreboard board;
    private final Objective objective;
    private final int limit;

    public Sidebar(Main plugin, Player player, int rows) {
        this.board = Bukkit.getScoreboardManager().getNewScoreboard();
        this.objective = board.registerNewObjective("sidebar", "dummy");
        this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        this.limit = plugin.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig().getBoolean("settings.longlined") ? 64 : 16;
        // rows must not exceed the number of ChatColor constants, or the values() index throws.
        for (int i = 0; i < rows; i++) {
            // A distinct colour code per line keeps the entries unique and invisible.
            String entry = ChatColor.values()[i].toString();
            board.registerNewTeam("line" + i).addEntry(entry);
            objective.getScore(entry).setScore(rows - i);
        }
        player.setScoreboard(board);
    }

    public void setTitle(String title) {
        objective.setDisplayName(title);
    }

    /**
     * line must be 0 to rows - 1; any other value finds no team, and setPrefix then throws on
     * null.
     */
    public void setLine(int line, String text) {
        Team team = board.getTeam("line" + line);
        if (text.length() <= limit) {
            team.setPrefix(text);
            team.setSuffix("");
            return;
        }
        // The split never separates a colour code from its character, and the suffix carries on
        // the prefix's colours.
        int split = text.charAt(limit - 1) == ChatColor.COLOR_CHAR ? limit - 1 : limit;
        String prefix = text.substring(0, split);
        String suffix = ChatColor.getLastColors(prefix) + text.substring(split);
        team.setPrefix(prefix);
        team.setSuffix(suffix.length() > limit ? suffix.substring(0, limit) : suffix);
    }
}
