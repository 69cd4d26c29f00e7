// Stand-in for org.bukkit.scoreboard.Score (Bukkit API 1.16.4): one entry's score in an objective.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
    Scoreboard getScoreboard();
}
