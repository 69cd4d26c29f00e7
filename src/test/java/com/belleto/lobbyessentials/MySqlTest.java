/*
 * Runs the plugin against a live MySQL server. It checks that the tables are made, that player
 * settings and parkour times go to and from the database, and that bad credentials leave the
 * plugin working. Each test restarts with mysql.yml switched on. Afterwards the plugin is stopped
 * and its tables are dropped, so every test begins with an empty schema. Plugin objects are
 * reached by reflection, because their classes come from the plugin's own class loader.
 */
package com.belleto.lobbyessentials;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Against the MariaDB that .ci/run starts (database lobbyessentials, user lobby/lobby, SSL on). */
class MySqlTest extends StandInCase {

    private static Connection db() throws Exception {
        // Opens a new connection on every call with SSL requested; each caller closes it with
        // try-with-resources.
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/lobbyessentials?useSSL=true", "lobby", "lobby");
    }

    @AfterEach
    void dropTables() throws Exception {
        // Stopping first lets the plugin let go of its own connection before the tables are
        // dropped.
        stop();
        try (Connection c = db()) {
            // One statement drops both tables. IF EXISTS keeps it from failing when a test never
            // made them.
            c.createStatement().execute("DROP TABLE IF EXISTS parkour_times, player_settings");
        }
    }

    /**
     * Takes the password as a parameter so one test can pass a wrong one, and returns the
     * restart's log lines.
     */
    private List<String> startWithMySql(String password) {
        start(ALL_PLUGINS);
        set("mysql.yml", "MySQL.enabled", true);
        set("mysql.yml", "MySQL.name", "lobby");
        set("mysql.yml", "MySQL.password", password);
        return restart(ALL_PLUGINS);
    }

    @Test
    void connectsAndMakesTheTables() throws Exception {
        List<String> lines = startWithMySql("lobby");
        hasNot(lines, "MySQL failed");
        hasNot(lines, "Disabled");
        List<String> tables = new ArrayList<>();
        try (Connection c = db(); ResultSet rs = c.createStatement().executeQuery("SHOW TABLES")) {
            while (rs.next()) {
                tables.add(rs.getString(1));
            }
        }
        // Exactly these two tables must exist after the start.
        assertEquals(List.of("parkour_times", "player_settings"), tables);
        // reload cancels the queue timer; closing it afterwards must not throw
        run("join Steve op", "as Steve /le reload");
        // The plugin's open connection is captured before stop, so the test can check afterwards
        // that stop closed it.
        Connection open = (Connection) call(call(Bukkit.getPluginManager().getPlugin("LobbyEssentials"), "getDatabase"), "getConnection");
        has(stop(), "Database", "Closing database...");
        assertTrue(open.isClosed());
    }

    @Test
    void settingsAreSavedOnQuitAndDisableAndReadOnJoin() {
        startWithMySql("lobby");
        // The speed toggle (slot 10) must be saved by the quit. In the second round the fly toggle
        // (slot 14) has no quit and must be saved by the restart's disable. The third join must
        // read back both.
        run("join Steve op", "hold Steve 4", "rightclick Steve", "click Steve 10", "quit Steve");
        restart(ALL_PLUGINS);
        run("join Steve op", "hold Steve 4", "rightclick Steve", "click Steve 14");
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve op", "show Steve");
        has(lines, "[show Steve]", "allowflight true");
        has(lines, "[show Steve] effects SPEED");
    }

    private static Object call(Object target, String name, Object... args) throws Exception {
        // Takes the first public method with a matching name and argument count. It does not check
        // parameter types, so same-arity overloads are chosen in whatever order getMethods gives
        // them. It throws NoSuchMethodException when none matches.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void parkourTimesAreStoredAndRead() throws Exception {
        startWithMySql("lobby");
        run("join Steve op", "join Alex op");
        Player steve = Bukkit.getPlayer("Steve");
        Object plugin = Bukkit.getPluginManager().getPlugin("LobbyEssentials");
        ClassLoader cl = plugin.getClass().getClassLoader();
        Object databaseManager = call(plugin, "getDatabaseManager");
        // An arena object named "a", built through the plugin's loader so its class matches what
        // the database manager expects.
        Object arena = cl.loadClass("com.belleto.lobbyessentials.bn.bm.ParkourArena").getConstructor(String.class).newInstance("a");
        call(databaseManager, "registerNewParkourTime", steve, "a", "00:20:000", "00:20:000", false);
        call(databaseManager, "registerNewParkourTime", Bukkit.getPlayer("Alex"), "a", "00:15:000", "00:15:000", false);
        // Every write is followed by a tick before its value is read back.
        run("tick");
        assertEquals("00:20:000", call(databaseManager, "getTime", steve, arena));
        // The last flag is true here, and the stored time becomes 00:30:000 while the best stays
        // 00:20:000.
        call(databaseManager, "registerNewParkourTime", steve, "a", "00:30:000", "00:20:000", true);
        run("tick");
        assertEquals("00:30:000", call(databaseManager, "getTime", steve, arena));
        assertEquals("00:20:000", call(databaseManager, "getBestTime", steve, arena));
        // With -1 the whole leaderboard comes back. Place 1 is Alex, whose 00:15:000 beats Steve's
        // best of 00:20:000, and index 1 of the row is the name.
        assertEquals("Alex", ((Map<Integer, List<String>>) call(databaseManager, "getLeaderboard", arena, -1)).get(1).get(1));

        Object stats = cl.loadClass("com.belleto.lobbyessentials.cp.cg.ci.ParkourPlayerStats").getConstructor(java.util.UUID.class).newInstance(steve.getUniqueId());
        // Setting BEST_TIME on a new stats object for Steve reaches the database after a tick.
        call(stats, "setStat", Enum.valueOf((Class) cl.loadClass("com.belleto.lobbyessentials.cp.cg.ci.ParkourStat"), "BEST_TIME"), "00:10:000");
        run("tick");
        assertEquals("00:10:000", call(databaseManager, "getBestTime", steve, arena));
        Map<Integer, List<String>> top = (Map<Integer, List<String>>) call(databaseManager, "getLeaderboard", arena, 1);
        // With limit 1 only place 1 is returned. Steve now leads with best 00:10:000, and the row
        // is uuid, name, arena, time and best.
        assertEquals(Map.of(1, List.of(steve.getUniqueId().toString(), "Steve", "a", "00:30:000", "00:10:000")), top);
    }

    @Test
    void wrongCredentialsSayMySqlFailedAndThePluginStillWorks() {
        // A wrong password only logs the failure. Joins, quits and commands still work, and stop
        // has no database to close.
        has(startWithMySql("wrong"), "MySQL failed to load: Access denied");
        has(run("join Steve op", "quit Steve", "join Steve op", "as Steve /le"), "[to Steve]", "/lobbyessentials reload");
        hasNot(stop(), "Closing database");
    }
}
