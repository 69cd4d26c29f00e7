// Stand-in for org.bukkit.command.CommandSender (Bukkit API 1.16.4): who runs a command.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    Server getServer();
    boolean hasPermission(String name);
    boolean isOp();
    Spigot spigot();

    /** Chat components for a sender; the server overrides these. */
    class Spigot {
        public void sendMessage(BaseComponent component) { throw new UnsupportedOperationException("Not supported yet."); }
        public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
    }
}
