/*
 * Handles "get" for player heads. execute sends the give message to the sender, builds a display
 * name from the COMMAND_SKULL_ITEM_NAME template with the requested name, and adds the head from
 * getSkull to the sender's inventory. getSkull picks PLAYER_HEAD or the legacy SKULL_ITEM by
 * checking the Material names at run time, so the same code covers both kinds of server. Tab
 * completion offers online names, but execute accepts any text.
 */
package com.belleto.lobbyessentials.a.aa.aj;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Gives the sender a player head named after args[1]. The head goes into the sender's own
 * inventory.
 */
public class SkullCommand extends SubCommand {

	private final Main main;

	public SkullCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "get";
	}

	@Override
	public final String info() {
		return "gets a player skull";
	}

	@Override
	public final String[] args() {
		return new String[] { "player" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SKULL.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		// Here %player% is the sender's name, while the item name below uses the requested name
		// from args[1].
		player.sendMessage(Messages.COMMAND_SKULL_GIVE.toString().replace("%player%", player.getName()));
		// The requested name fills %player% only after MessageUtils.complete has processed the
		// template.
		final String itemName = MessageUtils.complete(Messages.COMMAND_SKULL_ITEM_NAME, player).replace("%player%", args[1]);
		// The head is built from the typed text alone, so the named player does not have to be
		// online.
		player.getInventory().addItem(getSkull(args[1], itemName));
	}

	@Override
	public final void execute(CommandSender sender, List<String> list, String[] args) {
		// Suggestions appear only while the second element is typed, and they are online names
		// even though offline names also work.
		if (args.length == 2) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			}
		}
	}

	/**
	 * Builds a single head owned by the given name and shown with the given display name.
	 */
	private ItemStack getSkull(final String player, final String name) {
		// newer servers have PLAYER_HEAD, older ones use SKULL_ITEM with data value 3
		final boolean bNewVersion = Arrays.stream(Material.values()).map(Enum::name)
				.collect(Collectors.toList()).contains("PLAYER_HEAD");

		// The PLAYER_HEAD check rescans every Material name each time this runs.
		final Material material = Material.matchMaterial(bNewVersion ? "PLAYER_HEAD" : "SKULL_ITEM");
		// The name passed to matchMaterial is PLAYER_HEAD only when that constant was just found
		// among the Material names, and SKULL_ITEM otherwise.
		final ItemStack itemStack = new ItemStack(material, 1);
		// Data value 3 is set only on the legacy SKULL_ITEM, and PLAYER_HEAD gets no data value.
		if (!bNewVersion) {
			itemStack.setDurability((short) 3);
		}
		// The cast holds because head items of either material carry SkullMeta.
		final SkullMeta meta = ((SkullMeta) itemStack.getItemMeta());

		// The owner is set from the raw args[1] text.
		meta.setOwner(player);
		// The display name is the completed message text, so it may differ from the owner name set
		// above.
		meta.setDisplayName(name);

		// getItemMeta hands back a copy, so the owner and name reach the stack only once the meta
		// is set back.
		itemStack.setItemMeta(meta);
		return itemStack;
	}
}
