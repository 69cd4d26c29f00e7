// Stand-in for the HolographicDisplays plugin's TextLine: one line of a hologram.
package com.gmail.filoghost.holographicdisplays.api.line;

/**
 * Declares no methods; the real one has getText and setText.
 */
public interface TextLine {}
