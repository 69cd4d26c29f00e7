// Stand-in for org.bukkit.command.CommandException (Bukkit API 1.16.4): a command that threw.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) { super(msg, cause); }
}
