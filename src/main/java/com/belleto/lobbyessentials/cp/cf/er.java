package com.belleto.lobbyessentials.cp.cf;

import org.bukkit.entity.EntityType;

/**
 * An entity type picked by name, as typed by a player.
 */
public final class er {

    private final EntityType type;

    private er(EntityType type) {
        this.type = type;
    }

    /**
     * Matches the type's constant name, ignoring case ("zombie", "ARMOR_STAND"); null for no match.
     */
    public static er fromName(String name) {
        for (EntityType type : EntityType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return new er(type);
            }
        }
        return null;
    }

    public EntityType getType() {
        return type;
    }
}
