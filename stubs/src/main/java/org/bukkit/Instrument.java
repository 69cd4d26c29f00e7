// Stand-in for org.bukkit.Instrument (Bukkit API 1.16.4), as XSeries' XSound plays notes.
package org.bukkit;

public enum Instrument { PIANO }
