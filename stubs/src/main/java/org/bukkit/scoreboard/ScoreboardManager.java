// Stand-in for org.bukkit.scoreboard.ScoreboardManager (Bukkit API 1.16.4).
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();
    Scoreboard getNewScoreboard();
}
