// Stand-in for org.bukkit.scoreboard.Scoreboard (Bukkit API 1.16.4): objectives, scores and teams.
package org.bukkit.scoreboard;


public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria);
    Objective registerNewObjective(String name, String criteria, String displayName);
    Team getTeam(String name);
    Team getEntryTeam(String entry);
    Team registerNewTeam(String name);
}
