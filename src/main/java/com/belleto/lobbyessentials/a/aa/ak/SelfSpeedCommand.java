/*
 * Handles "self". execute parses args[1] through getMoveSpeed, which clamps it to 0.0001..10, and
 * refuses anything outside 1 to 5. It then sets the sender's fly or walk speed to the value
 * getRealMoveSpeed maps it onto. A NumberFormatException from parsing becomes the
 * COMMAND_SPEED_EXCEPTION reply.
 */
package com.belleto.lobbyessentials.a.aa.ak;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.belleto.lobbyessentials.cp.NumberUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets the sender's own fly or walk speed, picked by whether the sender is flying at that moment.
 * Accepted input is 1 to 5 inclusive.
 */
public class SelfSpeedCommand extends SubCommand {

	private final Main main;

	public SelfSpeedCommand(final Main main) {
		super(false);
		this.main = main;
	}

	@Override
	public final String command() {
		return "self";
	}

	@Override
	public final String info() {
		return "change your speed";
	}

	@Override
	public final String[] args() {
		return new String[] { "value" };
	}

	@Override
	public final boolean hasPermission(CommandSender sender) {
		return sender.hasPermission(du.COMMAND_SPEED_SELF.getPermission());
	}

	@Override
	public final void execute(Player player, String[] args) {
		try {
			// Only args[1] is read. The mode is not an argument but comes from the sender's flying
			// state.
			float speed = getMoveSpeed(player, args[1]);

			// Only the speed for the current mode changes, and the other keeps whatever it was
			// before.
			if (player.isFlying()) {
				// These checks see the clamped value, so anything above 10 becomes 10 and is still
				// rejected as too high.
				if (speed < 1.0F) {
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_LOW, player);
					player.sendMessage(message);
					return;
				}

				if (speed > 5.0F) {
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_HIGH, player);
					player.sendMessage(message);
					return;
				}

				// Example: a flying sender typing 3 gets (3-1)/9*0.7+0.1 ≈ 0.256.
				player.setFlySpeed(getRealMoveSpeed(speed, true, false));
				// %value% shows the text as typed, e.g. "3.50", not the clamped or converted
				// speed.
				String message = MessageUtils.complete(Messages.COMMAND_SPEED_FLY_SELF, player).replace("%value%", args[1]);
				player.sendMessage(message);
			} else {
				if (speed < 1.0F) {
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_LOW, player);
					player.sendMessage(message);
					return;
				}

				if (speed > 5.0F) {
					String message = MessageUtils.complete(Messages.COMMAND_SPEED_TOO_HIGH, player);
					player.sendMessage(message);
					return;
				}

				// Example: a walking sender typing 3 gets (3-1)/9*0.6+0.2 ≈ 0.333.
				player.setWalkSpeed(getRealMoveSpeed(speed, false, false));
				String message = MessageUtils.complete(Messages.COMMAND_SPEED_WALK_SELF, player).replace("%value%", args[1]);
				player.sendMessage(message);
			}
		} catch (NumberFormatException e) {
			// A non-number such as "abc" is echoed back in %value% exactly as typed.
			String message = MessageUtils.complete(Messages.COMMAND_SPEED_EXCEPTION, player).replace("%value%", args[1]);
			player.sendMessage(message);
		}
	}

	/**
	 * Parses the value and clamps it to 0.0001..10. A parse failure is thrown on
	 * to execute, which sends the error.
	 */
	private float getMoveSpeed(Player player, String s) {
		float userSpeed = 0.0F;
		try {
			userSpeed = NumberUtil.parseFloat(s);
			// Example: 10.5 becomes 10, and 0 or any negative becomes 0.0001. Both are then
			// refused by execute's 1..5 check.
			if (userSpeed > 10.0F) {
				userSpeed = 10.0F;
			} else if (userSpeed < 0.0001F) {
				userSpeed = 0.0001F;
			}
		} catch (NumberFormatException e) {
			// Rethrows the same exception object, so execute's catch handles it unchanged.
			throw e;
		}
		return userSpeed;
	}

	// maps the user value (1..10) onto the range between default and max speed
	private float getRealMoveSpeed(float userSpeed, boolean isFly, boolean isBypass) {
		// Bukkit's setFlySpeed and setWalkSpeed take -1..1. For inputs 1..10 this mapping stays
		// within 0.1..0.8.
		float defaultSpeed = isFly ? 0.1F : 0.2F;
		float maxSpeed = 1.0F;

		if (!isBypass) {
			// With isBypass false both modes share the 0.8 cap, and every call from execute passes
			// false.
			maxSpeed = (float) (isFly ? 0.8 : 0.8);
		}

		if (userSpeed < 1.0F) {
			// Below 1 the default is scaled down, so 0.5 on walk gives 0.1.
			return defaultSpeed * userSpeed;
		} else {
			// With max 0.8, fly at 5 gives (5-1)/9*0.7+0.1 ≈ 0.411 and walk at 5 gives
			// (5-1)/9*0.6+0.2 ≈ 0.467. A value of 1 gives the default and 10 gives 0.8.
			float ratio = (userSpeed - 1) / 9 * (maxSpeed - defaultSpeed);
			return ratio + defaultSpeed;
		}
	}
}
