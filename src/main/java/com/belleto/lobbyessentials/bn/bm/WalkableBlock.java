package com.belleto.lobbyessentials.bn.bm;

/**
 * A walkable block of an arena (ParkourArena.getWalkableBlocks); nothing reads its contents yet.
 */
public class WalkableBlock {
}
