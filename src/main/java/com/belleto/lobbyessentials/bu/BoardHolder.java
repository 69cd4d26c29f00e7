/*
 * Keeps one player's Sidebar in step with a ScoreboardApp. The constructor sizes the sidebar to
 * the app's row count and registers itself with the app, whose run calls update. update first
 * handles the Main.disabled_players and Main.re_enable_players sets that BoardWorldsTask fills. It
 * then rewrites the title and each row by index, filling in variables for this player.
 */
package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.cp.cm.fe;

import java.util.HashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Holds one player's scoreboard; its line count is fixed by the rows present at construction.
 */
public class BoardHolder
{
    public Player player;
    private ScoreboardApp app;
    /**
     * Set to true once the blank board has been shown, which lets update skip setting it again on
     * each run.
     */
    private boolean disabled = false;
    private Sidebar slim;

    public BoardHolder(ScoreboardApp app,Player p) {
        this.app = app;
        this.player = p;
        this.slim = new Sidebar(Main.instance, p, this.app.getRows().size());
        this.app.registerHolder(this);
    }

    public void update() {
        if (Main.disabled_players.contains(this.player)) {
            // The blank board is set only when switching into disabled, not on every update.
            if (!this.disabled) {
                this.player.setScoreboard(Main.empty);
            }
            this.disabled = true;
            return;
        }
        // This branch is reached only when the player is not in disabled_players, because the
        // disabled branch returns first.
        if (Main.re_enable_players.contains(this.player)) {
            this.disabled = false;
            this.player.setScoreboard(this.slim.board);
            // Removing the entry makes the restore happen once, until BoardWorldsTask adds the player again.
            Main.re_enable_players.remove(this.player);
        }
        this.slim.setTitle(this.app.getTitle().getLine());
        int count = 0;
        HashMap<BoardLine, String> off_line = new HashMap<BoardLine, String>();
        for (BoardLine line : this.app.getRows()) {
            String final_line = line.getLine();
            // Only flagged rows get substitution; PlaceholderAPI runs after internal variables,
            // and only when enabled.
            if (line.placeholders) {
                final_line = fe.replaceVariables(final_line, this.player);
                if (Main.instance.getUsingPlaceholderAPI()) {
                    final_line = PlaceholderAPI.setPlaceholders(this.player, final_line);
                }
            }
            this.slim.setLine(count, final_line);
            ++count;
        }
    }
}
