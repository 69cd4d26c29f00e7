/*
 * Handles "other". execute finds the target named in args[1] among online players, then
 * getMoveSpeed parses and clamps args[2]. Values outside 1 to 5 are refused, and getRealMoveSpeed
 * maps the rest to the Bukkit speed set through setFlySpeed or setWalkSpeed. A
 * NumberFormatException raised anywhere inside the try becomes the COMMAND_SPEED_EXCEPTION reply,
 * which shows the typed text.
 */
package com.belleto.lobbyessentials.a.aa.ak;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.belleto.lobbyessentials.cp.NumberUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets another player's fly or walk speed. The target's flying state picks which one, and every
 * reply goes to the sender. It uses the same 1..5 limit and mapping as the self command.
 */
public class OtherSpeedCommand extends SubCommand {

	private final Main main;

	public OtherSpeedCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "other";
	}

	@Override
	public final String info() {
		return "set the speed to other player";
	}

	@Override
	public final String[] args() {
		return new String[] { "player", "value" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SPEED_OTHER.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		try {
			// Bukkit.getPlayer may resolve a partial name, which is why the replies use the
			// target's display name rather than the typed text.
			Player target = Bukkit.getPlayer(args[1]);
			// Bukkit.getPlayer returns null when nothing matches, and contains(null) is false, so
			// that case lands in the INVALID_PLAYER branch.
			boolean contains = Bukkit.getOnlinePlayers().contains(target);
			if (contains) {
				// The value is parsed only after the target is found, so an unknown name is
				// reported without checking it.
				float speed = getMoveSpeed(player, args[2]);

				// Only one of the two speeds changes per call, and the other keeps its previous
				// value.
				if (target.isFlying()) {
					// Example: "-2" was clamped to 0.0001 and stops here, as does "0.5".
					if (speed < 1.0F) {
						String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_LOW, player);
						player.sendMessage(message);
						return;
					}

					// Example: "12" was clamped to 10 and stops here, while 5 passes and maps to
					// about 0.411 fly speed.
					if (speed > 5.0F) {
						String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_HIGH, player);
						player.sendMessage(message);
						return;
					}

					// Example: value 2 on a flying target gives (2-1)/9*0.7+0.1 ≈ 0.178.
					target.setFlySpeed(getRealMoveSpeed(speed, true, false));
					// %player% takes the target's display name and %value% the raw text from
					// args[2].
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_FLY_OTHER, player).replace("%value%", args[2])
							.replace("%player%", target.getDisplayName());
					player.sendMessage(message);
				} else {
					if (speed < 1.0F) {
						String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_LOW, player);
						player.sendMessage(message);
						return;
					}

					// A value of exactly 5 passes and maps to (5-1)/9*0.6+0.2 ≈ 0.467 walk speed,
					// while 5.5 is refused.
					if (speed > 5.0F) {
						String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_HIGH, player);
						player.sendMessage(message);
						return;
					}

					// Example: value 2 on a walking target gives (2-1)/9*0.6+0.2 ≈ 0.267.
					target.setWalkSpeed(getRealMoveSpeed(speed, false, false));
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_WALK_OTHER, player).replace("%value%", args[2])
							.replace("%player%", target.getDisplayName());
					player.sendMessage(message);
				}
			} else {
				// No speed changes on this path, and only the sender is told.
				String message = MessageUtils.complete(Messages.INVALID_PLAYER, player);
				player.sendMessage(message);
			}
		} catch (NumberFormatException e) {
			// %value% echoes the raw args[2], so a value such as "fast" is shown back as typed.
			String message = MessageUtils.complete(Messages.COMMAND_SPEED_EXCEPTION, player).replace("%value%", args[2]);
			player.sendMessage(message);
		}
	}

	@Override
	public final void execute(CommandSender sender, List<String> list, String[] args) {
		// Names are offered only for the player argument, when args has two entries.
		if (args.length == 2) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			}
		}
	}

	/**
	 * Clamps the parsed value to 0.0001..10. A parse failure is thrown on to
	 * execute, which sends the error.
	 */
	private float getMoveSpeed(Player player, String s) {
		// The starting 0 is never returned on failure, because the exception leaves the method
		// before the return.
		float userSpeed = 0.0F;
		try {
			userSpeed = NumberUtil.parseFloat(s);
			// Clamping runs before execute's 1..5 check, so out-of-range numbers are refused by
			// that check and not here.
			if (userSpeed > 10.0F) {
				userSpeed = 10.0F;
			} else if (userSpeed < 0.0001F) {
				userSpeed = 0.0001F;
			}
		} catch (NumberFormatException e) {
			// The same exception object is rethrown, so execute's catch receives it unchanged.
			throw e;
		}
		return userSpeed;
	}

	// maps the user value (1..10) onto the range between default and max speed
	private float getRealMoveSpeed(float userSpeed, boolean isFly, boolean isBypass) {
		// Fly starts from 0.1 and walk from 0.2. Both are capped at 0.8 unless isBypass raises the
		// cap to 1.0.
		float defaultSpeed = isFly ? 0.1F : 0.2F;
		// The cap stays 1.0 only when isBypass is true, and both calls in execute pass false.
		float maxSpeed = 1.0F;

		if (!isBypass) {
			maxSpeed = (float) (isFly ? 0.8 : 0.8);
		}

		if (userSpeed < 1.0F) {
			// Values below 1 scale the default linearly, so 0.5 on fly gives 0.05.
			return defaultSpeed * userSpeed;
		} else {
			// Dividing by 9 maps 1 to the default and 10 to maxSpeed. Fly at 10 gives 9/9*0.7+0.1
			// = 0.8.
			float ratio = (userSpeed - 1) / 9 * (maxSpeed - defaultSpeed);
			return ratio + defaultSpeed;
		}
	}
}
