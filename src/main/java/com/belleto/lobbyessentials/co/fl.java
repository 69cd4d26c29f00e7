/*
 * Picks one version-specific fk implementation at class load from the server version string, and
 * forwards title, tab-list and action-bar calls to it. The same static initializer reaches the
 * server's live command table by reflection, so addCommand and removeCommand change registered
 * commands directly.
 */
package com.belleto.lobbyessentials.co;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.bf;
import com.belleto.lobbyessentials.co.v1_13_R2.v1_13_R2;
import com.belleto.lobbyessentials.co.v1_14_R1.v1_14_R1;
import com.belleto.lobbyessentials.co.v1_15_R1.v1_15_R1;
import com.belleto.lobbyessentials.co.v1_16_R1.v1_16_R1;
import com.belleto.lobbyessentials.cp.cm.fe;

import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;

public final class fl {

    private static fk fk;
    private static Map<String, bf> knownCommands;
    private static String version;
    private static int intVersion;
    /**
     * True when the server version text contains 1.13, 1.14, 1.15 or 1.16 anywhere; it is computed
     * separately from the switch below.
     */
    public static boolean isVersion1_13 = Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.15") || Bukkit.getVersion().contains("1.16");

    static {
        // Unmatched version strings leave fk null and version unset, which validVersion reports.
        // All three 1.16 revisions share one implementation and report v1_16_R1, 116.
        switch (fe.getVersion()) {
            case "v1_13_R2":
                fk = new v1_13_R2();
                version = "v1_13_R2";
                intVersion = 113;
                break;
            case "v1_14_R1":
                fk = new v1_14_R1();
                version = "v1_14_R1";
                intVersion = 114;
                break;
            case "v1_15_R1":
                fk = new v1_15_R1();
                version = "v1_15_R1";
                intVersion = 115;
                break;
            case "v1_16_R1":
            case "v1_16_R2":
            case "v1_16_R3":
                fk = new v1_16_R1();
                version = "v1_16_R1";
                intVersion = 116;
                break;
        }

        try {
            // Reads the private knownCommands field of the object returned by the server's
            // getCommandMap method; if any step throws, the map stays null.
            FieldAccessor config = new FieldAccessor(SimpleCommandMap.class, "knownCommands");
            Method f = Bukkit.getServer().getClass().getMethod("getCommandMap");
            Object commandMap = f.invoke(Bukkit.getServer());
            knownCommands = (Map<String, bf>) config.get(commandMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private fl() {}

    public static boolean validVersion() {
        return fk != null;
    }

    public static String getVersion() {
        return version;
    }

    public static int getIntVersion() {
        return intVersion;
    }

    public static Map<String, bf> getKnownCommands() {
        return knownCommands;
    }

    public static void addCommand(bf command) {
        // The name and each alias map to the same command object, so an existing key with that
        // name is replaced.
        knownCommands.put(command.getName(), command);
        for (String aliases : command.getAliases()) {
            knownCommands.put(aliases, command);
        }
        Main.instance.getServer().getConsoleSender().sendMessage("§e§lCommand §8§l| §e" + command.getName()); //Shout if we loaded a Command sucessfully.
    }

    public static void removeCommand(Command command) {
        // Matches by identity, so the name and alias entries for this exact object are removed and
        // other commands stay.
        knownCommands.entrySet().removeIf(entry -> entry.getValue() == command);
    }

    public static void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadein, int stay, int fadeout) {
        fk.sendTitleAndSubtitle(p,title,subtitle,fadein,stay,fadeout);
    }

    public static void sendTablist(Player player, String header, String footer) {
        fk.sendTabList(player, header, footer);
    }

    public static void sendActionbar(Player player, String message) {
        fk.sendActionbarMessage(player, message);
    }

}
