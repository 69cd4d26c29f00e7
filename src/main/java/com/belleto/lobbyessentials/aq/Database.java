/*
 * Holds one JDBC connection, to an SQLite file or to a MySQL server, and runs queued DatabaseTask
 * work on it. Callers add tasks with addToQue, and run, scheduled as a Bukkit task, takes them out
 * in order under a lock. It prepares each task's statement and hands it to the task. executeUpdate
 * skips the queue and runs a statement at once on the calling thread. closeConnection stops the
 * schedule, waits for any run in progress, drains what is left, then closes the connection.
 */
package com.belleto.lobbyessentials.aq;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

import org.bukkit.scheduler.BukkitRunnable;

public final class Database extends BukkitRunnable {

    /**
     * Stays null if the SQLite constructor fails to open the file.
     */
    private Connection connection;
    private final ReentrantLock reentrantLock;
    private boolean mysql;
    private final Queue<DatabaseTask> queue;
    /**
     * Set only while addToQue adds a task; run's loop stops draining while it is true.
     */
    private boolean queued;

    public Database(final File folder) {
        this.reentrantLock = new ReentrantLock();
        this.queue = new ArrayDeque<DatabaseTask>();
        try {
            // Makes the folder first so database.db can be created inside it; the result is
            // ignored, so an existing folder is fine.
            folder.mkdirs();
            Class.forName("org.sqlite.JDBC");
            this.connection = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "database.db"));
        }
        catch (ClassNotFoundException | SQLException exception) {
            // Failures are only printed; the object is still built, with no connection.
            exception.printStackTrace();
        }
    }

	/**
	 * Connects to host:port/DatabaseName with SSL on. mysql becomes true only if the connection
	 * opens; a failure is thrown to the caller.
	 */
	public Database(String hostName, String DatabaseName, String userName, String passWord, final int port) throws ClassNotFoundException, SQLException {
        this.reentrantLock = new ReentrantLock();
        this.queue = new ArrayDeque<DatabaseTask>();
        try {
            final Properties properties = new Properties();
            properties.setProperty("useSSL", "true");
            properties.setProperty("user", userName);
            properties.setProperty("password", passWord);
            Class.forName("com.mysql.jdbc.Driver");
            this.connection = DriverManager.getConnection("jdbc:mysql://" + hostName + ":" + port + "/" + DatabaseName, properties);
            this.mysql = true;
        }
        catch (ClassNotFoundException | SQLException exception) {
            throw exception;
        }
    }

    public final boolean isMysql() {
        return this.mysql;
    }

    public final void addToQue(final DatabaseTask statement) {
        this.queued = true;
        this.queue.add(statement);
        this.queued = false;
    }

    public final void executeUpdate(final String statement) {
        try (final PreparedStatement preparedStatement = this.connection.prepareStatement(statement)) {
            preparedStatement.executeUpdate();
        }
        catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    public final void closeConnection() {
        // Stops further scheduled runs; the drain below takes the place of the next one.
        super.cancel();
        // Waits until no run holds the lock, then drains the rest on this thread so queued tasks
        // reach the database before it closes.
        while (this.reentrantLock.isLocked()) {}
        run();
        try {
            this.connection.close();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        this.reentrantLock.lock();
        try {
            while (!this.queued && this.queue.size() > 0) {
                final DatabaseTask remove = this.queue.remove();
                try (final PreparedStatement preparedStatement = this.connection.prepareStatement(remove.getStatement())) {
                    remove.execute(preparedStatement);
                }
                catch (SQLException exception) {
                    // A failed task is printed and skipped, and the loop goes on with the next
                    // one.
                    exception.printStackTrace();
                }
            }
        } finally {
            // Released even when a task throws, so later drains and closeConnection go on.
            this.reentrantLock.unlock();
        }
    }
    
    public Connection getConnection () {
        return connection;
    }
}
