/*
 * Implements the "set" subcommand, which changes the calling player's own game mode. execute turns
 * args[1] into a Bukkit GameMode, confirms it to the player and applies it. The completion
 * overload suggests mode names for that one argument.
 */
package com.belleto.lobbyessentials.a.aa.ad;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class SelfGamemodeCommand extends SubCommand {

    private final Main main;

    public SelfGamemodeCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "set";
    }

    @Override
    public final String info() {
        return "change your game mode";
    }

    @Override
    public final String[] args() {
        return new String[]{"value"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_GAMEMODE.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // An unrecognised mode word gives null, and the command returns without a message.
        GameMode gamemode = getGamemode(args[1]);
        if (gamemode == null) return;

        // %gamemode% becomes the lower-cased constant name, so GameMode.SPECTATOR shows as
        // "spectator"; the message is sent before the mode changes.
        String message = MessageUtils.complete(Messages.COMMAND_GAMEMODE_CHANGE, player).replace("%gamemode%", gamemode.toString().toLowerCase());
        player.sendMessage(message);
        player.setGameMode(gamemode);
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        if (args.length==2) {
            for (Gamemodes gamemodes : Gamemodes.values()) {
                if (StringUtil.startsWithIgnoreCase(gamemodes.getGamemode(), args[1])) {
                    list.add(gamemodes.getGamemode());
                }
            }
        }
    }

    /**
     * Only feeds completion; the words accepted by getGamemode are separate literals and must
     * match these.
     */
    private enum Gamemodes {
        SURVIVAL("survival"),
        CREATIVE("creative"),
        ADVENTURE("adventure"),
        SPECTATOR("spectator");

        String gamemode;

        Gamemodes(String gamemode) {
            this.gamemode = gamemode;
        }

        public String getGamemode() {
            return gamemode;
        }
    }

    /**
     * Comparison ignores case, so "SURVIVAL" and "survival" both map to GameMode.SURVIVAL.
     */
    private GameMode getGamemode(String gamemode) {
        if (gamemode.equalsIgnoreCase("survival")) {
            return GameMode.SURVIVAL;
        } else if (gamemode.equalsIgnoreCase("creative")) {
            return GameMode.CREATIVE;
        } else if (gamemode.equalsIgnoreCase("adventure")) {
            return GameMode.ADVENTURE;
        } else if (gamemode.equalsIgnoreCase("spectator")) {
            return GameMode.SPECTATOR;
        }
        return null;
    }
}
