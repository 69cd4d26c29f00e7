/*
 * Turns the type argument into ToRemove names plus unresolved custom names, parses the radius, and
 * hands both lists to removeHandler. removeHandler resolves the custom names through
 * NamedEntityType.fromName. It then visits every entity in the world's loaded chunks, drops those
 * that are out of range or human, and tests the rest against each listed kind in the order typed.
 * Tamed and named living entities survive unless their protecting kind is listed, and a removed
 * entity is never counted twice. The sender gets one message with the total, and tab completion
 * offers the lowercase ToRemove names.
 */
package com.belleto.lobbyessentials.a.aa.ab;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cf.NamedEntityType;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Ambient;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Boat;
import org.bukkit.entity.ComplexLivingEntity;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Flying;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Monster;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.WaterMob;
import org.bukkit.util.StringUtil;

/**
 * Removes entities of the chosen kinds from the sender's world. Usage: entities <type> <radius>,
 * where type is a comma list such as "drops,arrows".
 */
public class ClearEntitiesCommand extends SubCommand {

    private final Main main;

    public ClearEntitiesCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "entities";
    }

    @Override
    public final String info() {
        return "clears entities in current world.";
    }

    /**
     * execute reads these as args[1] and args[2], with args[0] being the subcommand, and the usage
     * text below joins them.
     */
    @Override
    public final String[] args() {
        return new String[]{"type", "radius"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        // Only this permission is checked; the chosen kinds and radius need no further permission.
        return sender.hasPermission(du.COMMAND_CLEAR_ENTITIES.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Holds ToRemove constant names as strings, which removeHandler turns back with valueOf,
        // so only exact constant names may go in.
        List<String> types = new ArrayList<>();
        // Tokens that matched no constant, kept as typed for NamedEntityType.fromName.
        List<String> customTypes = new ArrayList<>();
        if (player.getWorld() == null) {
            String message = MessageUtils.complete(Messages.INVALID_WORLD, player);
            player.sendMessage(message);
        }
        // "*" or "all" replaces any list with the single kind ALL.
        if (args[1].contentEquals("*") || args[1].contentEquals("all")) {
            // Only an argument that is exactly "*" or "all" takes this path; "all,tamed" goes
            // through the split below and yields ALL and TAMED.
            types.add(0, "ALL");
        } else {
            ToRemove toRemove = null;
            // Each name is tried as a ToRemove constant, then with "S" appended ("boat" gives
            // BOATS). Otherwise it is kept as a custom name.
            for (String entityType : args[1].split(",")) {
                try {
                    // Locale.ENGLISH keeps upper-casing independent of the server's default
                    // locale; under Turkish rules "itemframes" would not become ITEMFRAMES.
                    toRemove = ToRemove.valueOf(entityType.toUpperCase(Locale.ENGLISH));
                } catch (Exception e) {
                    try {
                        toRemove = ToRemove.valueOf(entityType.concat("S").toUpperCase(Locale.ENGLISH));
                    } catch (Exception ee) {
                        // CUSTOM matches nothing in the switch. The collected names go to
                        // NamedEntityType.fromName later.
                        toRemove = ToRemove.CUSTOM;
                        customTypes.add(entityType);
                    }
                }
                // Trace of "drops,zombie": DROPS is found directly, while "ZOMBIE" and "ZOMBIES"
                // both fail, so types becomes [DROPS, CUSTOM] and customTypes becomes [zombie].
                types.add(toRemove.toString());
            }
        }
        // radius must parse as an int; a non-number gets the usage message. Zero or less means no
        // distance limit.
        try {
            // Only the radius parse is guarded; when it fails, the parsed kinds are discarded and
            // nothing is removed.
            removeHandler(player, types, customTypes, player.getWorld(), Integer.parseInt(args[2]));
        } catch (NumberFormatException e) {
            // %args% becomes " <type> <radius>" from args(), and %command% is always clear.
            player.sendMessage(Messages.INVALID_ARGUMENTS.toString().replace("%command%", "clear")
                    .replace("%subcommand%", command()).replace("%args%", " <" + String.join("> <", args()) + ">"));
        }
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        // Suggests lowercase kind names for the type position only. Radius gets no suggestions.
        if (args.length == 2) {
            for (ToRemove toRemoveValues : ToRemove.values()) {
                // Matching ignores case, so "MO" and "mo" both offer monsters and mobs. custom is
                // offered too, though typed alone it becomes CUSTOM and removes nothing.
                if (StringUtil.startsWithIgnoreCase(toRemoveValues.name().toLowerCase(), args[1])) {
                    list.add(toRemoveValues.name().toLowerCase());
                }
            }
        }
    }

    /**
     * Converts the kind names back to ToRemove and resolves the custom names, warning once for any
     * that fail. It then walks every loaded chunk's entities and counts each remove() call for the
     * final message. radius arrives unsquared from execute.
     */
    private void removeHandler(Player player, List<String> types, List<String> customTypes, World world, int radius) {
        int removed = 0;
        // Squared once to compare with distanceSquared without a root: 10 blocks becomes 100.
        if (radius > 0) {
            radius *= radius;
        }
        ArrayList<ToRemove> removeTypes = new ArrayList<>();
        ArrayList<NamedEntityType> customRemoveTypes = new ArrayList<>();
        // valueOf cannot throw here, since execute only stores enum names.
        types.forEach(s -> removeTypes.add(ToRemove.valueOf(s)));
        boolean warnUser = false;
        for (String s : customTypes) {
            NamedEntityType erType = NamedEntityType.fromName(s);
            // Unresolved custom names are dropped, and one warning covers all of them.
            if (erType == null) {
                // One warning no matter how many names fail; resolved custom names in the same
                // list still apply.
                warnUser = true;
            } else {
                customRemoveTypes.add(erType);
            }
        }
        if (warnUser) {
            String message = MessageUtils.complete(Messages.INVALID_MOB, player);
            player.sendMessage(message);
        }
        // Only loaded chunks are scanned. Entities in unloaded chunks stay.
        for (Chunk loadedChunk : world.getLoadedChunks()) {
            // A plain continue inside the kinds loop would only move on to the next kind; continue
            // go moves on to the next entity.
            go:
            for (Entity e : loadedChunk.getEntities()) {
                // Distance is measured from the sender's current location. A non-positive radius
                // skips this check.
                if (radius > 0) {
                    // Example: radius 10 became 100, so an entity 9 blocks away (81) is in range
                    // and one 11 blocks away (121) is skipped.
                    if (!(player.getPlayer().getLocation().distanceSquared(e.getLocation()) <= radius)) {
                        continue;
                    }
                }
                // Players and other human entities are never removed, even with ALL.
                if (e instanceof HumanEntity) {
                    continue;
                }
                // Kinds are tried in the order typed. Once a case removes the entity, the isDead
                // check at the top of the next pass ends its loop.
                for (ToRemove toRemove : removeTypes) {
                    // An entity already removed for one listed kind is not counted again.
                    if (e.isDead()) {
                        continue go;
                    }
                    // Tamed and named living entities are protected unless TAMED or NAMED,
                    // respectively, is listed. The label skips the entity entirely.
                    if ((e instanceof Tameable && ((Tameable) e).isTamed()) && !removeTypes.contains(ToRemove.TAMED)) {
                        continue go;
                    }
                    if (e instanceof LivingEntity && e.getCustomName() != null && !removeTypes.contains(ToRemove.NAMED)) {
                        continue go;
                    }
                    // A tamed or named entity reaches this switch only when its protecting kind is
                    // listed, so any listed kind that matches can take it. With "all,tamed", ALL
                    // comes first and removes a tamed entity.
                    switch (toRemove) {
                        case TAMED: {
                            if (e instanceof Tameable && ((Tameable) e).isTamed()) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case NAMED: {
                            if (e instanceof LivingEntity && e.getCustomName() != null) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case DROPS: {
                            if (e instanceof Item) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case ARROWS: {
                            if (e instanceof Projectile) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case BOATS: {
                            if (e instanceof Boat) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case MINECARTS: {
                            if (e instanceof Minecart) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case XP: {
                            if (e instanceof ExperienceOrb) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case PAINTINGS: {
                            if (e instanceof Painting) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case ITEMFRAMES: {
                            if (e instanceof ItemFrame) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case ENDERCRYSTALS: {
                            if (e instanceof EnderCrystal) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case AMBIENT: {
                            if (e instanceof Ambient) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        // Aliases share a case: HOSTILE with MONSTERS, PASSIVE with ANIMALS,
                        // ENTITIES with ALL.
                        case HOSTILE:
                        case MONSTERS: {
                            if (e instanceof Monster || e instanceof ComplexLivingEntity || e instanceof Flying || e instanceof Slime) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case PASSIVE:
                        case ANIMALS: {
                            // Ambient counts here and in MOBS as well as in its own AMBIENT case.
                            if (e instanceof Animals || e instanceof NPC || e instanceof Snowman || e instanceof WaterMob || e instanceof Ambient) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case MOBS: {
                            // The union of the MONSTERS and PASSIVE tests.
                            if (e instanceof Animals || e instanceof NPC || e instanceof Snowman || e instanceof WaterMob || e instanceof Monster || e instanceof ComplexLivingEntity || e instanceof Flying || e instanceof Slime || e instanceof Ambient) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case ENTITIES:
                        case ALL: {
                            // Every entity passes this test, so ALL removes everything not skipped
                            // above.
                            if (e instanceof Entity) {
                                e.remove();
                                removed++;
                            }
                            break;
                        }
                        case CUSTOM: {
                            break;
                        }
                    }
                    // Custom kinds match on the entity's exact type.
                    for (NamedEntityType type : customRemoveTypes) {
                        // This loop sits inside the kinds loop, so it runs once per listed kind.
                        // The !e.isDead() test stops an entity already removed by a switch case or
                        // an earlier custom type from being removed and counted again.
                        if (e.getType() == type.getType() && !e.isDead()) {
                            e.remove();
                            removed++;
                        }
                    }
                }
            }
        }
        // %amount% is the number of remove() calls made.
        String message = MessageUtils.complete(Messages.COMMAND_CLEAR_ENTITIES_CLEAR, player).replace("%amount%", String.valueOf(removed));
        player.sendMessage(message);
    }

    /**
     * Kinds accepted by the type argument. Parsing matches constant names via valueOf; the name
     * field plays no part.
     */
    private enum ToRemove {
        /**
         * values() lists the constants in this order for tab completion; the order in which kinds
         * are tested follows the typed list instead.
         */
        DROPS("drops"),ARROWS("arrows"),BOATS("boats"),MINECARTS("minecarts"),XP("xp"),PAINTINGS("paintings"),ITEMFRAMES("itemframes"),ENDERCRYSTALS("endercrystals"),HOSTILE("hostile"),MONSTERS("monsters"),PASSIVE("passive"),ANIMALS("animals"),AMBIENT("ambient"),MOBS("mobs"),ENTITIES("entities"),ALL("all"),CUSTOM("custom"),TAMED("tamed"),NAMED("named");
        /**
         * Set once per constant by the constructor and readable through getName.
         */
        String name;

        ToRemove(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
