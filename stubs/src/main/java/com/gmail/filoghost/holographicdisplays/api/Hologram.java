// Stand-in for the HolographicDisplays plugin's Hologram: floating lines of text at a location.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

public interface Hologram {
    TextLine appendTextLine(String text);
    void clearLines();
    void delete();
    boolean isDeleted();
}
