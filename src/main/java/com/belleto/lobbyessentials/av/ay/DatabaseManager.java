/*
 * Stores parkour times and player settings in MySQL through one connection held in a static field.
 * The constructor must run first: it takes the connection from Main's Database and creates both
 * tables, and the other methods read that field. The static exists and querySQL helpers run ad hoc
 * queries; the instance methods read and write parkour_times by parkour name and player UUID.
 * Writes go to Bukkit async tasks, while reads run on the calling thread and wait for the
 * database.
 */
package com.belleto.lobbyessentials.av.ay;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.cp.cg.ci.ParkourPlayerStats;
import com.belleto.lobbyessentials.cp.cg.ci.ParkourStat;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One static connection is shared by all callers. instance points to the most recently constructed
 * Database.
 */
public class DatabaseManager {

	/**
	 * Assigned only by the constructor when MySQL is in use; otherwise it stays null, so the
	 * static helpers must not be called without MySQL.
	 */
	private static Connection connection;

	public static DatabaseManager instance;

	private static boolean isMysql;

	public DatabaseManager() {
		instance = this;
		// With MySQL in use, the shared connection is Database's and the tables are made at once; if
		// that fails, MySQL is marked off.
		if (Main.instance.getUsingMySQl()) {
			connection = Main.instance.getDatabase().getConnection();
			try {
				// createTables logs and rethrows; turning the flag off here makes every method
				// guarded by getUsingMySQl a no-op from then on.
				createTables();
			} catch (SQLException e) {
				Main.instance.setUsingMySQL(false);
			}
		}
	}

	//Checks if a non-null value exists in the given column.
	public static boolean exists(String column, String data, String table) {
		// Only the value is bound. table and column are concatenated into the SQL text, so they
		// must come from code. Closing the statement also closes its result set.
		try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM " + table + " WHERE " + column + "=?")) {
			statement.setString(1, data);
			ResultSet rs = statement.executeQuery();
			// Example: exists("UUID", id, "player_settings") binds id; any row that passes the
			// WHERE already holds that non-null value, so the first row returns true.
			while (rs.next()) {
				if (rs.getString(column) != null) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			// Any error reads as "not found".
			return false;
		}
	}

	//Checks if a non-zero int value exists in the given column.
	public static boolean exists(String column, int data, String table) {
		// The caller owns the statement querySQL leaves open; both are closed here.
		try (ResultSet rs = querySQL("SELECT * FROM " + table + " WHERE " + column + "=" + data + ";");
				Statement statement = rs.getStatement()) {
			// The int was concatenated into the SQL, which only ever adds digits and a sign. A
			// stored 0 is skipped here, so exists(col, 0, table) returns false, and a null from
			// querySQL makes rs.getStatement throw NullPointerException, which the catch turns
			// into false.
			while (rs.next()) {
				if (rs.getInt(column) != 0) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	//Queries the database.
	public static ResultSet querySQL(final String command) {
		// Returns null for a null command or on SQLException. The Statement is left open so the
		// returned ResultSet stays readable, and the caller owns both.
		if (command == null) {return null;}
		ResultSet rs = null;
		Statement st = null;
		try {
			st = connection.createStatement();
			rs = st.executeQuery(command);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Callers must check for null before reading.
		return rs;
	}

	//Creates Database tables
	private void createTables() throws SQLException {
		// Only the MySQL backend creates tables. Errors are rethrown after logging so the caller
		// sees the failure.
		if(Main.instance.getUsingMySQl()){
			try {
				// parkour_times has no primary key. player_settings is keyed by UUID.
				PreparedStatement statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS parkour_times (" +
						"`uuid` VARCHAR(36) NOT NULL, " +
						"`player_name` VARCHAR(36) NOT NULL, " +
						"`parkour_name` VARCHAR(36) NOT NULL," +
						"`time` VARCHAR(64) NOT NULL, " +
						"`best_time` VARCHAR(64) NOT NULL)");
				boolean set = statement.execute();

				// saveSettingsSync's REPLACE INTO depends on this primary key to overwrite a
				// player's row instead of adding a second.
				statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS player_settings (" +
						"`UUID` varchar(36) NOT NULL," +
						"`Vanish` TINYINT(0) DEFAULT NULL," +
						"`Fly` TINYINT(0) DEFAULT NULL," +
						"`Speed` TINYINT(0) DEFAULT NULL," +
						"`Jump` TINYINT(0) DEFAULT NULL, PRIMARY KEY (UUID))");
				set = statement.execute();
			}catch (Exception ex){
				Bukkit.getLogger().log(Level.SEVERE, "There has been an error creating the tables. Try checking your config file to ensure that all details are correct " +
						"and that your database is online. Stack trace:");
				ex.printStackTrace();
				// Rethrowing a variable caught as Exception still fits throws SQLException because
				// Java's precise rethrow only passes on what the try body can throw.
				throw ex;
			}
		}
	}

	//Checks if the player_settings table exists in the database
	public boolean checkTable() {
		if(Main.instance.getUsingMySQl()){

			try  {
				DatabaseMetaData metaData = connection.getMetaData();
				// Uses JDBC metadata, so a missing table gives false rather than an error. The
				// name is a pattern, so the underscore matches any single character, and null
				// catalog and schema search every schema the connection can see.
				ResultSet tables = metaData.getTables(null, null, "player_settings", null);
				return tables.next();
			} catch (SQLException exception) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Only acts when MySQL is in use and MySQL.enabled is true. The write runs on an async task,
	 * so the caller does not wait and errors are only printed.
	 */
	public void registerNewParkourTime(Player player, String parkour_name, String time, String bestTime, boolean update){
		if(Main.instance.getUsingMySQl()){
			// Both the plugin-wide flag and MySQL.enabled in the MySQL config must be true;
			// otherwise the time is dropped without a message.
			if(Main.instance.getConfigManager().getFile(ConfigType.MYSQL).getConfig().getBoolean("MySQL.enabled")){
				// The caller decides: false always inserts a new row, true only rewrites time and
				// best_time of an existing one; nothing here checks whether a row exists.
				if(!update){
					Bukkit.getScheduler().runTaskAsynchronously(Main.instance, () -> {
						try{
							PreparedStatement insertStatement = connection.prepareStatement("INSERT INTO parkour_times " +
									"(uuid, player_name, parkour_name, time, best_time) VALUES (?, ?, ?, ?, ?)");
							insertStatement.setString(1, player.getUniqueId().toString());
							insertStatement.setString(2, player.getDisplayName());
							insertStatement.setString(3, parkour_name);
							insertStatement.setString(4, time);
							insertStatement.setString(5, bestTime);
							insertStatement.executeUpdate();
							insertStatement.close();
						}catch (SQLException exception){
							exception.printStackTrace();
						}
					});
				}else{
					Bukkit.getScheduler().runTaskAsynchronously(Main.instance, () -> {
						try{
							// The row matches only if uuid, display name and parkour name are all
							// equal to the values the insert wrote.
							PreparedStatement updateStatement = connection.prepareStatement("UPDATE parkour_times " +
									"SET time = ?, best_time = ? WHERE uuid = ? AND player_name = ? AND parkour_name = ? ");
							updateStatement.setString(1, time);
							updateStatement.setString(2, bestTime);
							updateStatement.setString(2, bestTime);
							updateStatement.setString(3, player.getUniqueId().toString());
							updateStatement.setString(4, player.getDisplayName());
							updateStatement.setString(5, parkour_name);
							updateStatement.executeUpdate();
							updateStatement.close();
						}catch (SQLException exception){
							exception.printStackTrace();
						}
					});
				}
			}
		}
	}

	public String getTime(Player player, ParkourArena parkour) {
		if(Main.instance.getUsingMySQl()){
			String name = parkour.getName();
			// Only the first row is read; parkour_times has no key and no ORDER BY is given, so
			// with several rows for one player and parkour the database picks which comes first.
			try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM parkour_times WHERE parkour_name = ? AND uuid = ?")) {
				// The parameters are set out of order on purpose: placeholder 1 is parkour_name
				// and 2 is uuid.
				statement.setString(2, player.getUniqueId().toString());
				statement.setString(1, name);
				ResultSet resultSet = statement.executeQuery();
				if(resultSet.next()){
					// Column 4 is time, following the CREATE TABLE order. The result is "" when
					// there is no row, "-1L" on error, and null without MySQL.
					return (resultSet.getString(4));
				}
				return "";
			}catch (Exception e) {
				Bukkit.getLogger().log(Level.SEVERE, "There has been an error accessing the database. Try checking your database is online. Stack trace:");
				e.printStackTrace();
				return "-1L";
			}
		}
		return null;
	}

	/**
	 * Runs the same query as getTime and differs only in the column read.
	 */
	public String getBestTime(Player player, ParkourArena parkour){
		if(Main.instance.getUsingMySQl()){
			String name = parkour.getName();
			try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM parkour_times WHERE parkour_name = ? AND uuid = ?")) {
				statement.setString(2, player.getUniqueId().toString());
				statement.setString(1, name);
				ResultSet resultSet = statement.executeQuery();
				if(resultSet.next()){
					// Column 5 is best_time. The return values are the same as in getTime.
					return (resultSet.getString(5));
				}
				return "";
			}catch (Exception e) {
				Bukkit.getLogger().log(Level.SEVERE, "There has been an error accessing the database. Try checking your database is online. Stack trace:");
				e.printStackTrace();
				return "-1L";
			}
		}
		return null;
	}

	public HashMap<Integer, List<String>> getLeaderboard(ParkourArena parkour, int limit) {
		if(Main.instance.getUsingMySQl()){
			HashMap<Integer, List<String>> leaderboard = new HashMap<>();
			String name = parkour.getName();
			// A limit of -1 leaves out the LIMIT clause. The table is the connected database's.
			try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM parkour_times WHERE parkour_name = ? ORDER BY best_time ASC" + (limit != -1 ? " LIMIT " + limit : ""))) {
				statement.setString(1, name);
				ResultSet results = statement.executeQuery();
				// Keys are ranks starting at 1. Each value holds the five columns in table order:
				// uuid, player_name, parkour_name, time, best_time.
				int counter = 1;
				while (results.next()) {
					List<String> record = new ArrayList<>();
					record.add(results.getString(1));
					record.add(results.getString(2));
					record.add(results.getString(3));
					record.add(results.getString(4));
					record.add(results.getString(5));
					// Example: with limit 3 and five rows, keys 1, 2 and 3 hold the three rows
					// that sort first.
					leaderboard.put(counter, record);
					counter++;
				}
			} catch (Exception e) {
				Bukkit.getLogger().log(Level.SEVERE, "There has been an error accessing the database. Try checking your database is online. Stack trace:");
				e.printStackTrace();
				if (e.getCause() != null) {
					e.getCause().printStackTrace();
				}
			}
			// On error this returns whatever rows were read before the failure, possibly an empty
			// map.
			return leaderboard;
		}
		// Without MySQL the result is null, not an empty map, so callers must handle both.
		return null;
	}

	/**
	 * Goes through execute, so it returns before the row changes and does nothing without MySQL;
	 * setObject picks the SQL type from the Java type of getStat's value.
	 */
	public void saveParkourStats(ParkourStat stat, ParkourPlayerStats playerStats) {
		// The column name comes from getSQLKey and is concatenated into the SQL. Every row with
		// this UUID is updated.
		execute("UPDATE parkour_times SET " + stat.getSQLKey() + "=? WHERE UUID=?", playerStats.getStat(stat), playerStats.getUuid().toString());
	}


	/**
	 * Runs asynchronously and returns at once. Replacements are bound in order starting at index
	 * 1, and the statement is closed by try-with-resources. Does nothing when MySQL is not in use.
	 */
	public void execute(String sql, Object... replacements) {
		// Each run takes a connection from Main's Database on the async thread instead of using
		// the static field.
		if(Main.instance.getUsingMySQl()){
			new BukkitRunnable() {

				@Override
				public void run() {
					try (PreparedStatement statement = Main.instance.getDatabase().getConnection().prepareStatement(sql)) {
						// Calling with no replacements passes an empty array; null only arrives
						// when passed explicitly, and then nothing is bound.
						if (replacements != null) {
							for (int i = 0; i < replacements.length; i++) {
								statement.setObject(i + 1, replacements[i]);
							}
						}

						// execute accepts any statement kind; a result set, if any, is discarded
						// when the statement closes.
						statement.execute();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}.runTaskAsynchronously(Main.instance);
		}
	}
}
