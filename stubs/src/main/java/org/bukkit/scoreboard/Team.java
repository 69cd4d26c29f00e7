// Stand-in for org.bukkit.scoreboard.Team (Bukkit API 1.16.4): entries sharing a prefix and suffix.
package org.bukkit.scoreboard;


public interface Team {
    String getName();
    String getDisplayName();
    void setDisplayName(String displayName);
    String getPrefix();
    void setPrefix(String prefix);
    String getSuffix();
    void setSuffix(String suffix);
    void addEntry(String entry);
    int getSize();
    Scoreboard getScoreboard();
}
