/*
 * Names of lobby behaviours, from block and item rules to launchpads and player hiding.
 */
package com.belleto.lobbyessentials.ap;

public enum LobbyFlag {
    BLOCK_BREAK,
    BLOCK_PLACE,
    BLOCK_INTERACT,
    ITEM_DROP,
    ITEM_PICKUP,
    PLAYER_PVP,
    DOUBLE_JUMP,
    LAUNCHPAD,
    PLAYER_HIDER

}
