/*
 * Handles the "other" subcommand, which switches flight on or off for a named online player.
 * execute reads the enable or disable word from args[1] and the player name from args[2]. It tells
 * the sender, then applies the change through toggleFlight, which updates both the plugin's
 * CustomPlayer record and the Bukkit flight state. The second execute overload supplies tab
 * completions for those two argument positions.
 */
package com.belleto.lobbyessentials.a.aa.ac;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class OtherFlyCommand extends SubCommand {

    private final Main main;

    public OtherFlyCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "other";
    }

    @Override
    public final String info() {
        return "toggle flight mode for other player";
    }

    @Override
    public final String[] args() {
        return new String[]{"value", "player"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_FLY_OTHERS.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Bukkit.getPlayer matches only online players by name, so an offline or misspelled name
        // gives null and the sender gets INVALID_PLAYER with %player% replaced by the typed name.
        Player target = Bukkit.getPlayer(args[2]);

        if (target == null) {
            player.sendMessage(Messages.INVALID_PLAYER.toString().replace("%player%", args[2]));
            return;
        }

        // getValue returns null for any word other than "enable" or "disable" (letter case
        // ignored); then neither branch runs and the command ends with no message.
        Value value = getValue(args[1]);

        // The sender's confirmation goes out before the target's flight changes, and the target
        // itself gets no message here.
        if (value == Value.DISABLE) {
            String message = MessageUtils.complete(Messages.COMMAND_FLY_DISABLE_OTHER, player).replace("%player%", target.getName());
            player.sendMessage(message);
            toggleFlight(target, false);
        } else if (value == Value.ENABLE) {
            String message = MessageUtils.complete(Messages.COMMAND_FLY_ENABLE_OTHER, player).replace("%player%", target.getName());
            player.sendMessage(message);
            toggleFlight(target, true);
        }
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        if (args.length == 2) {
            for (Value time : Value.values()) {
                if (StringUtil.startsWithIgnoreCase(time.getValue(), args[1])) {
                    list.add(time.getValue());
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
     * Lists the accepted words for tab completion only; getValue parses against its own literal
     * strings, so a new constant has to be added in both places.
     */
    private enum Value {
        ENABLE("enable"),
        DISABLE("disable");

        String value;

        Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Matching ignores case, so "ENABLE" and "Enable" both give Value.ENABLE.
     */
    private Value getValue(String value) {
        if (value.equalsIgnoreCase("enable")) {
            return Value.ENABLE;
        } else if (value.equalsIgnoreCase("disable")) {
            return Value.DISABLE;
        }
        return null;
    }

    /**
     * Keeps the plugin's stored fly flag and the live Bukkit state in step. allowFlight is set
     * before setFlying because Bukkit rejects setFlying(true) while flight is not allowed.
     */
    private void toggleFlight(Player player, boolean value) {
        CustomPlayer lobbyPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        lobbyPlayer.setFly(value);
        player.setAllowFlight(value);
        player.setFlying(value);
    }
}
