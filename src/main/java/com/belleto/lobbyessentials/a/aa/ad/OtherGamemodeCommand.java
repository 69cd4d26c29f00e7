/*
 * Implements the "other" subcommand, which sets the game mode of a named online player. execute
 * resolves the player from args[2] and the mode from args[1]. It messages the target, and also the
 * sender when the sender is someone else, and only then applies the mode. Completion offers mode
 * names for the second argument and online player names for the third.
 */
package com.belleto.lobbyessentials.a.aa.ad;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;
import org.jetbrains.annotations.NotNull;

public class OtherGamemodeCommand extends SubCommand {

    private final Main main;

    public OtherGamemodeCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    @NotNull
    public final String command() {
        return "other";
    }

    @Override
    @NotNull
    public final String info() {
        return "change player´s gamemode";
    }

    @Override
    public final String @NotNull [] args() {
        return new String[]{"value", "player"};
    }

    @Override
    public final boolean hasPermission(@NotNull CommandSender sender) {
        return sender.hasPermission(du.COMMAND_GAMEMODE_OTHERS.getPermission());
    }

    @Override
    public final void execute(Player player, String @NotNull [] args) {
        // getPlayer finds only online players; for a null target, INVALID_PLAYER is built for the
        // sender and the command stops before the mode is parsed.
        Player target = Bukkit.getPlayer(args[2]);
        if (target == null) {
            String notOnline = MessageUtils.complete(Messages.INVALID_PLAYER, player);
            player.sendMessage(notOnline);
            return;
        }

        GameMode gamemode = getGamemode(args[1]);
        // An unknown mode word ends the command with no message and no change.
        if (gamemode == null) return;

        // Players are compared by name to detect a sender targeting themselves, who then receives
        // a single change message instead of two.
        if (player.getName().equals(target.getName())) {
            // The %gamemode% text is the enum constant name in lower case, so GameMode.ADVENTURE
            // becomes "adventure".
            String message = MessageUtils.complete(Messages.COMMAND_GAMEMODE_CHANGE, target).replace("%gamemode%", gamemode.toString().toLowerCase());
            target.sendMessage(message);
        } else {
            String message = MessageUtils.complete(Messages.COMMAND_GAMEMODE_CHANGE, target).replace("%gamemode%", gamemode.toString().toLowerCase());
            target.sendMessage(message);
            // The sender's message fills %player% with the target's name and %gamemode% with the
            // lower-case mode.
            String message2 = MessageUtils.complete(Messages.COMMAND_GAMEMODE_CHANGE_OTHER, player).replace("%player%", target.getName()).replace("%gamemode%", gamemode.toString().toLowerCase());
            player.sendMessage(message2);
        }
        // The mode is applied only after both messages have been sent.
        target.setGameMode(gamemode);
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
        if (args.length==3) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                list.add(player.getName());
            }
        }
    }

    /**
     * Holds only the completion words; getGamemode maps input to Bukkit's GameMode through its own
     * literal comparisons.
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
     * The lookup ignores case: "Creative" returns GameMode.CREATIVE, and any other word returns
     * null.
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
