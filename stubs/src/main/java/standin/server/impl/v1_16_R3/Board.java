// Stand-in for the server's scoreboards (CraftScoreboard, CraftObjective, CraftScore, CraftTeam
// of 1.16.4): objectives with scores per entry, display slots and teams.
package standin.server.impl.v1_16_R3;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Board implements Scoreboard {
    final Map<String, Obj> objectives = new LinkedHashMap<>();
    final Map<String, Tm> teams = new LinkedHashMap<>();
    final Map<DisplaySlot, Obj> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) { return registerNewObjective(name, criteria, name); }

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Obj o = new Obj(name, criteria, displayName);
        objectives.put(name, o);
        return o;
    }



    public Team getTeam(String name) { return teams.get(name); }

    public Team getEntryTeam(String entry) {
        for (Tm t : teams.values()) if (t.entries.contains(entry)) return t;
        return null;
    }


    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Tm t = new Tm(name);
        teams.put(name, t);
        return t;
    }


    /** The sidebar as shown: title, then score and line (team prefix + entry + suffix), highest first. */
    List<String> sidebar() {
        List<String> out = new ArrayList<>();
        Obj o = slots.get(DisplaySlot.SIDEBAR);
        if (o == null) return out;
        out.add(o.displayName);
        List<Map.Entry<String, Integer>> rows = new ArrayList<>(o.scores.entrySet());
        rows.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> r : rows) {
            Team t = getEntryTeam(r.getKey());
            out.add(r.getValue() + " " + (t == null ? r.getKey() : t.getPrefix() + r.getKey() + t.getSuffix()));
        }
        return out;
    }

    final class Obj implements Objective {
        final String name, criteria;
        String displayName;
        final Map<String, Integer> scores = new LinkedHashMap<>();

        Obj(String name, String criteria, String displayName) { this.name = name; this.criteria = criteria; this.displayName = displayName; }

        private Obj check() {
            if (objectives.get(name) != this) throw new IllegalStateException("Unregistered scoreboard component");
            return this;
        }

        public String getName() { return check().name; }
        public String getDisplayName() { return check().displayName; }
        public void setDisplayName(String d) { check().displayName = d; }

        public void setDisplaySlot(DisplaySlot slot) {
            slots.values().remove(check());
            if (slot != null) slots.put(slot, this);
        }

        public Score getScore(String entry) {
            check();
            return new Score() {
                public void setScore(int score) { check().scores.put(entry, score); }
                public Scoreboard getScoreboard() { return Board.this; }
            };
        }

        public Scoreboard getScoreboard() { return Board.this; }

    }

    final class Tm implements Team {
        final String name;
        String displayName, prefix = "", suffix = "";
        final Set<String> entries = new LinkedHashSet<>();

        Tm(String name) { this.name = name; displayName = name; }

        private Tm check() {
            if (teams.get(name) != this) throw new IllegalStateException("Unregistered scoreboard component");
            return this;
        }

        public String getName() { return check().name; }
        public String getDisplayName() { return check().displayName; }
        public void setDisplayName(String d) { check().displayName = d; }
        public String getPrefix() { return check().prefix; }
        public void setPrefix(String p) { check().prefix = p == null ? "" : p; }
        public String getSuffix() { return check().suffix; }
        public void setSuffix(String s) { check().suffix = s == null ? "" : s; }

        public void addEntry(String entry) {
            check();
            for (Tm t : teams.values()) t.entries.remove(entry);
            entries.add(entry);
        }

        public int getSize() { return check().entries.size(); }
        public Scoreboard getScoreboard() { return Board.this; }
    }
}
