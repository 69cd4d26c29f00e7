// Stand-in for org.bukkit.Note (Bukkit API 1.16.4), as XSeries' XSound plays notes.
package org.bukkit;

public class Note {
    public enum Tone { G, A, B, C, D, E, F }

    private final int octave;
    private final Tone tone;

    private Note(int octave, Tone tone) { this.octave = octave; this.tone = tone; }

    /**
     * Takes any octave; Bukkit allows only 0 and 1.
     */
    public static Note natural(int octave, Tone tone) { return new Note(octave, tone); }

    @Override public String toString() { return tone + "" + octave; }
}
