// Stand-in for org.bukkit.command.ConsoleCommandSender (Bukkit API 1.16.4): the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
