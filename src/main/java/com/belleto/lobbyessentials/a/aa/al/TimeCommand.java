/*
 * Handles a "set" subcommand that moves the player's current world to one of four named times of
 * day, and suggests those names while the argument is typed. execute turns the word into a tick
 * count through getTicks. It then turns the ticks back into a word through getTickType for the
 * confirmation message, and only after that changes the world time. The Times enum holds the words
 * offered for completion, and getTicks and getTickType must list the same four pairs for the
 * message lookup to succeed.
 */
package com.belleto.lobbyessentials.a.aa.al;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;
import java.util.Objects;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class  TimeCommand extends SubCommand {

    private final Main main;

    public TimeCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "set";
    }

    @Override
    public final String info() {
        return "change the time";
    }

    @Override
    public final String[] args() {
        return new String[]{ "value" };
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_TIME.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // The value sits at args[1]; any other argument count is ignored without a message.
        if(args.length == 2) {
            World w = player.getWorld();
            Long timeTicks = getTicks(args[1]);
            // An unknown word ends the command silently and the world time stays as it was.
            if(timeTicks == null) {
                return;
            }
            // getTickType reverses getTicks, e.g. "dusk" gives 12000 and 12000 gives "dusk" back,
            // so requireNonNull does not throw for a value that getTicks produced.
            String message = MessageUtils.complete(Messages.COMMAND_TIME_CHANGE, player).replace("%time%", Objects.requireNonNull(getTickType(timeTicks)));
            player.sendMessage(message);
            w.setTime(timeTicks);
        }
    }

    @Override
    public final void execute(CommandSender sender, List<String> result, String[] args) {
        if(args.length == 2) {
            for (Times times : Times.values()) {
                // Prefix match ignoring case, so "n" offers "night" and "D" offers both "day" and
                // "dusk".
                if (StringUtil.startsWithIgnoreCase(times.getTime(), args[1])) {
                    result.add(times.getTime());
                }
            }
        }
    }

    private enum Times {
        MORNING("morning"),
        DAY("day"),
        DUSK("dusk"),
        NIGHT("night");

        String time;

        Times(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Compares case-sensitively and returns the tick value for one of the four words, or null for
     * anything else.
     */
    private Long getTicks(String input) {
        if(input.equals("morning")) {
            return 1000L;
        } else if(input.equals("day")) {
            return 6000L;
        } else if(input.equals("dusk")) {
            return 12000L;
        } else if(input.equals("night")) {
            return 14000L;
        } else {
            return null;
        }
    }

    private String getTickType(Long input) {
        if(input.equals(1000L)) {
            return "morning";
        } else if(input.equals(6000L)) {
            return "day";
        } else if(input.equals(12000L)) {
            return "dusk";
        } else if(input.equals(14000L)) {
            return "night";
        } else {
            return null;
        }
    }
}
