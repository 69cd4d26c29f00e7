// Stand-in for org.bukkit.util.StringUtil (Bukkit API 1.16.4): tab-completion helpers.
package org.bukkit.util;


public final class StringUtil {
    private StringUtil() {}

    public static boolean startsWithIgnoreCase(String string, String prefix) {
        // Bukkit checks only the string, not the prefix.
        if (string == null || prefix == null) throw new IllegalArgumentException("Cannot check a null string");
        return string.length() >= prefix.length() && string.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
