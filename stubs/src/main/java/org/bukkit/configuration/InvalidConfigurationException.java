// Stand-in for org.bukkit.configuration.InvalidConfigurationException (Bukkit API 1.16.4).
package org.bukkit.configuration;

/**
 * Only this constructor exists here; Bukkit also offers no-argument, message-only and cause-only
 * ones.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String msg, Throwable cause) { super(msg, cause); }
}
