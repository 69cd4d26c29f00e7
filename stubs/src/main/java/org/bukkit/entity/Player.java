// Stand-in for org.bukkit.entity.Player (Bukkit API 1.16.4): a connected player.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();
    void setDisplayName(String name);
    void setPlayerListHeaderFooter(String header, String footer);
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    @Deprecated void hidePlayer(Player player);
    @Deprecated void showPlayer(Player player);
    boolean canSee(Player player);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    boolean isFlying();
    void setFlying(boolean value);
    float getWalkSpeed();
    void setWalkSpeed(float value);
    float getFlySpeed();
    void setFlySpeed(float value);
    int getFoodLevel();
    void setFoodLevel(int value);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    void stopSound(Sound sound);
    void spawnParticle(Particle particle, Location location, int count);
    void playNote(Location location, Instrument instrument, Note note);
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    Spigot spigot();

    /** Chat components for a player; the server overrides these. */
    class Spigot extends CommandSender.Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
    }
}
