// Stand-in for org.bukkit.plugin.IllegalPluginAccessException (Bukkit API 1.16.4): a disabled
// plugin tried to use the server (e.g. schedule a task).
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException(String msg) { super(msg); }
}
