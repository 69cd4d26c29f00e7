// Stand-in for org.bukkit.Sound (Bukkit API 1.16.4). Only the names the plugin, its .yml files
// and the console use; add a name where one is missing.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BASS, BLOCK_NOTE_BLOCK_PLING, ENTITY_BAT_TAKEOFF, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
