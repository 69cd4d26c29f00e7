package com.belleto.lobbyessentials.bn.bm;

/**
 * A top-times head of an arena (ParkourArena.getTopTimesHeads); nothing reads its contents yet.
 */
public class TopTimesHead {
}
