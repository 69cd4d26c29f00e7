/*
 * Wraps one coloured scoreboard text line and records whether it contains a percent sign.
 */
package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.cp.cm.MessageUtils;

/**
 * One scoreboard line (a row or the title), coloured once when read from the scoreboard file.
 * placeholders marks a line that holds a %variable% for BoardHolder to fill per player.
 */
public class BoardLine {
    public boolean placeholders;
    private final String line;

    public BoardLine(String line) {
        this.line = MessageUtils.color(line);
        // Checks the uncoloured input, so any single '%', not only a full %name% pair, sets the
        // flag.
        this.placeholders = line.contains("%");
    }

    public String getLine() {
        return line;
    }
}
