package com.belleto.lobbyessentials.aq;

import com.belleto.lobbyessentials.co.fk;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Holds one SQL statement for the Database queue. The index and database are set only by the
 * three-argument constructor.
 */
public class DatabaseTask {
    private String statement;

    private int index;
    private fk database;

    public DatabaseTask() {}

    public DatabaseTask(String statement, fk database, int index) {
        this.index = index;
        this.statement = statement;
        this.database = database;
    }

    public DatabaseTask(String statement) {
        this.statement = statement;
    }

    private static boolean isEnabled() {
        return false;
    }

    public int getIndex() {
        return this.index;
    }

    public String getStatement() {
        return this.statement;
    }

    /**
     * The prepared statement comes from Database.run, which closes it once this returns. A task
     * without a database runs it as an update.
     */
    public void execute(PreparedStatement statement) throws SQLException {
        if (this.database == null) {
            statement.executeUpdate();
        } else {
            this.database.databaseStatement(statement, this);
        }
    }
}
