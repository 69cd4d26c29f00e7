// Stand-in for org.bukkit.scoreboard.Objective (Bukkit API 1.16.4): a named set of scores.
package org.bukkit.scoreboard;

public interface Objective {
    String getName();
    String getDisplayName();
    void setDisplayName(String displayName);
    void setDisplaySlot(DisplaySlot slot);
    Score getScore(String entry);
    Scoreboard getScoreboard();
}
