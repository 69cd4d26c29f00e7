/*
 * Provides one top-level command that holds a set of SubCommand entries and routes to them. The
 * caller fills the set through getCommands before any use. tabComplete and execute both filter
 * entries by console permission, sender permission and subcommand name. With no arguments, execute
 * prints a clickable help list. Otherwise it runs the first entry whose name and argument count
 * match.
 */
package com.belleto.lobbyessentials.a;

import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public final class bf extends Command {

    private final String displayName;
    /**
     * A HashSet has no defined order, so help lines and the entry picked among duplicates follow
     * hash order; only the completion list is sorted.
     */
    private final Set<SubCommand> commands = new HashSet<>();

    public bf(be commandType) {
        this(commandType.getName(), commandType.getConfigName(), commandType.getShortName());
    }

    public bf(String displayName, String configName, String... aliases) {
        // The command is registered under the config name with an empty description and usage. For
        // example, be.FLY gives name "fly", alias "fy" and display name "Fly".
        super(configName, "", "", Arrays.asList(aliases));
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Set<SubCommand> getCommands() {
        return this.commands;
    }

    @Override
    public final List<String> tabComplete(CommandSender sender, String label, String[] args) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (args.length == 1) {
            Iterator<SubCommand> iterator = this.commands.iterator();
            while (iterator.hasNext()) {
                SubCommand commandBase = iterator.next();
                // Player-only entries are hidden from the console, and entries the sender lacks
                // permission for are hidden from everyone.
                if (!commandBase.isConsoleAllowed() && !(sender instanceof Player)) {
                    continue;
                }
                if (!commandBase.hasPermission(sender)) continue;
                // A prefix match ignoring case, so typing "f" offers "fly" and "Fly" alike.
                if (!StringUtil.startsWithIgnoreCase(commandBase.command(), args[0])) continue;
                arrayList.add(commandBase.command());
            }
        } else if (args.length > 1) {
            Iterator<SubCommand> iterator = this.commands.iterator();
            while (iterator.hasNext()) {
                SubCommand commandBase = iterator.next();
                if (!commandBase.isConsoleAllowed() && !(sender instanceof Player)) {
                    continue;
                }
                if (!commandBase.hasPermission(sender)) continue;
                if (!commandBase.command().equalsIgnoreCase(args[0])) continue;
                if (commandBase.args().length > 0) {
                    commandBase.execute(sender, arrayList, args);
                }
                break;
            }
        }
        Collections.sort(arrayList);
        return arrayList;
    }

    @Override
    public final boolean execute(CommandSender sender, String label, String[] args) {
        // No arguments prints the help list instead of dispatching.
        if (args.length == 0) {
            // The console has no player for the variables; fe leaves theirs unfilled.
            Player player = sender instanceof Player ? (Player) sender : null;
            sender.sendMessage("");
            String top = Messages.COMMAND_HELP_TOP.toString();
            top = MessageUtils.color(top);
            top = fe.replaceVariables(top, player);
            sender.sendMessage(top);
            String title = Messages.COMMAND_HELP_TITLE.toString();
            title = MessageUtils.color(title);
            title = fe.replaceVariables(title, player);
            title = title.replace("%command%", getDisplayName());
            sender.sendMessage(title);
            // Only permission is checked here, so player-only entries are still listed for the
            // console.
            for (SubCommand base : getCommands()) {
                if (base.hasPermission(sender)) {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    // stringBuilder1 holds the raw arg names for the click suggestion, and
                    // stringBuilder2 holds the formatted ones for display. For args
                    // {"player","amount"}, stringBuilder1 becomes " player amount".
                    for (int i = 0; i < base.args().length; i++) {
                        String str = base.args()[i];
                        stringBuilder1.append(" ").append(str);
                        String arg = Messages.COMMAND_HELP_ARG.toString();
                        arg = MessageUtils.color(arg);
                        arg = fe.replaceVariables(arg, player);
                        arg = arg.replace("%arg%", str);
                        stringBuilder2.append(" ").append(arg);
                    }
                    String cmd = Messages.COMMAND_HELP_COMMAND.toString();
                    cmd = MessageUtils.color(cmd);
                    cmd = fe.replaceVariables(cmd, player);
                    // getName() is the registered config name such as "fly", not the display name.
                    cmd = cmd.replace("%command_name%", getName()).replace("%sub_command%", base.command())
                            .replace("%arg%", stringBuilder2).replace("%command_info%", base.info());
                    TextComponent textComponent = new TextComponent(cmd);
                    // Clicking puts text like "/fly give player amount" into the chat box without
                    // running it.
                    textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + getName() + ' ' + base.command() + stringBuilder1));
                    sender.spigot().sendMessage(textComponent);
                }
            }
            String bottom = Messages.COMMAND_HELP_BOTTOM.toString();
            bottom = MessageUtils.color(bottom);
            bottom = fe.replaceVariables(bottom, player);
            sender.sendMessage(bottom);
            return false;
        }
        // Records whether any entry matched by name, so the unknown-command message is skipped.
        boolean bool = false;
        for (SubCommand commandBase : commands) {
            if (!commandBase.isConsoleAllowed() && !(sender instanceof Player))
                continue;

            if (!commandBase.hasPermission(sender)) continue;
            if (!args[0].equalsIgnoreCase(commandBase.command())) continue;
            // args[0] is the subcommand name, so an entry declaring two args needs three words in
            // total.
            if (commandBase.args().length == args.length - 1) {
                if (commandBase.isConsoleAllowed()) {
                    commandBase.execute(sender, args);
                } else {
                    // The cast cannot fail, because non-player senders were already skipped for
                    // entries that disallow the console.
                    commandBase.execute((Player) sender, args);
                }
            } else {
                // On a wrong count, a usage hint like " <player> <amount>" is built from the
                // declared args.
                StringBuilder stringBuilder = new StringBuilder();
                for (String str : commandBase.args()) {
                    stringBuilder.append(" <")
                            .append(str)
                            .append('>');
                }
                sender.sendMessage(Messages.INVALID_ARGUMENTS
                        .toString()
                        .replace("%command%", label)
                        .replace("%subcommand%", args[0])
                        .replace("%args%", stringBuilder.toString()));
            }
            // The loop stops at the first name match even after a usage error.
            bool = true;
            break;
        }
        if (bool) {
            return true;
        }
        // label is the word the sender typed, so an alias such as "fy" appears in the message.
        sender.sendMessage(Messages.UNKNOWN_COMMAND.toString().replace("%command%", label));
        return false;
    }
}
