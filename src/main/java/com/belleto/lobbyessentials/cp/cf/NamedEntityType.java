/*
 * Resolves typed text to an EntityType by scanning all constants; only constant names match, so
 * spaces or other spellings give null.
 */
package com.belleto.lobbyessentials.cp.cf;

import org.bukkit.entity.EntityType;

/**
 * An entity type picked by name, as typed by a player.
 */
public final class NamedEntityType {

    private final EntityType type;

    private NamedEntityType(EntityType type) {
        this.type = type;
    }

    /**
     * Matches the type's constant name, ignoring case ("zombie", "ARMOR_STAND"); null for no match.
     */
    public static NamedEntityType fromName(String name) {
        for (EntityType type : EntityType.values()) {
            // A null name matches nothing, since equalsIgnoreCase(null) is false.
            if (type.name().equalsIgnoreCase(name)) {
                return new NamedEntityType(type);
            }
        }
        return null;
    }

    public EntityType getType() {
        return type;
    }
}
