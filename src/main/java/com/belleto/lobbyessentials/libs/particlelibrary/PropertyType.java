package com.belleto.lobbyessentials.libs.particlelibrary;

/**
 * Each constant names one property that a particle type has or one input that it needs, such as a
 * direction, color, size or block data.
 */
public enum PropertyType {

    /**
     * Whether the particle has a direction property.
     */
    DIRECTIONAL,

    /**
     * Whether the particle has a color property.
     */
    COLORABLE,

    /**
     * Whether the particle has a data material property that only accepts block data.
     */
    REQUIRES_BLOCK,

    /**
     * Whether the particle has a data material property that only accepts item data.
     */
    REQUIRES_ITEM,

    /**
     * Whether the particle requires water.
     */
    REQUIRES_WATER,

    /**
     * Whether the particle has a size property.
     */
    RESIZEABLE
}
