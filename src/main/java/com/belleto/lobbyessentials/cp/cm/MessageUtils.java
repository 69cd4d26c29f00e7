/*
 * Turns configured message text into chat text. color handles & codes and, when usingHex is set,
 * &#rrggbb colours. complete adds the fe variables and PlaceholderAPI's, and getCenteredMessage
 * pads a line by summing a pixel width for each character.
 */
package com.belleto.lobbyessentials.cp.cm;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.az.Messages;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Message text: colour codes, variables and centring.
 */
public final class MessageUtils {

    /**
     * Set by Main on 1.16 and later, where "&#rrggbb" gives a hex colour.
     */
    public static boolean usingHex;

    private static final Pattern HEX = Pattern.compile("&(#[0-9a-fA-F]{6})");

    private MessageUtils() {}

    /**
     * "&a" becomes "§a"; with usingHex, "&#ff0000" becomes the hex colour first.
     */
    public static String color(String message) {
        if (usingHex) {
            Matcher matcher = HEX.matcher(message);
            StringBuffer buffer = new StringBuffer();
            // Each match is replaced by the BungeeCord colour for its #rrggbb group, so
            // "&#ff0000Hi" becomes that colour's code followed by "Hi". Text between matches is
            // copied unchanged.
            while (matcher.find()) {
                matcher.appendReplacement(buffer, net.md_5.bungee.api.ChatColor.of(matcher.group(1)).toString());
            }
            message = matcher.appendTail(buffer).toString();
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String complete(Messages message, Player player) {
        return complete(message.toString(), player);
    }

    /**
     * Colours the text and fills the fe variables, then PlaceholderAPI's when it is in use.
     * %player% is left for the caller.
     */
    public static String complete(String message, Player player) {
        message = fe.replaceVariables(color(message), player);
        if (Main.instance.getUsingPlaceholderAPI()) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        return message;
    }

    /**
     * Drops the %center% and %/center% tags and pads the text with spaces so that it stands in the
     * middle of the chat box (154 pixels from its left edge in the default font).
     */
    public static String getCenteredMessage(String message) {
        message = message.replace("%center%", "").replace("%/center%", "");
        int pixels = 0;
        boolean code = false;
        boolean bold = false;
        for (char c : message.toCharArray()) {
            // Both § and & mark a colour code, so the character after one is not counted. An l or
            // L there turns bold on, and any other code turns it off.
            if (c == '\u00A7' || c == '&') {
                code = true;
            } else if (code) {
                code = false;
                bold = c == 'l' || c == 'L';
            } else {
                // Each visible character adds its width plus one pixel of spacing, or two when
                // bold; spaces never get the bold extra.
                pixels += width(c) + (bold && c != ' ' ? 2 : 1);
            }
        }
        StringBuilder builder = new StringBuilder();
        // Adds one space per 4 pixels until half the text's width reaches 154. Example: "Hi" is 6
        // + 2 = 8 pixels, so the target is 150, padded runs 0, 4, ... 148 and gives 38 spaces.
        // Text of 308 pixels or more gets no padding.
        for (int padded = 0; padded < 154 - pixels / 2; padded += 4) {
            builder.append(' ');
        }
        return builder + message;
    }

    private static int width(char c) {
        if ("i!,.:;|'".indexOf(c) >= 0) return 1;
        if ("l`".indexOf(c) >= 0) return 2;
        if ("It[] ".indexOf(c) >= 0) return 3;
        if ("fk<>(){}\"*".indexOf(c) >= 0) return 4;
        if ("@~".indexOf(c) >= 0) return 6;
        return 5;
    }
}
