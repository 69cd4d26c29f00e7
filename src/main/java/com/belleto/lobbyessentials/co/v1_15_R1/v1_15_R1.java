/*
 * Adds nothing, so every call behaves exactly as in v1_13_R2.
 */
package com.belleto.lobbyessentials.co.v1_15_R1;

import com.belleto.lobbyessentials.co.v1_13_R2.v1_13_R2;

public class v1_15_R1 extends v1_13_R2 {
}
