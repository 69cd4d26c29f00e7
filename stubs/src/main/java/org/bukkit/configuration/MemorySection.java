// Stand-in for org.bukkit.configuration.MemorySection (Bukkit API 1.16.4): a configuration node
// kept in memory, keys in insertion (file) order; missing keys read as 0/false/null.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String name;

    /**
     * This root constructor checks nothing; Bukkit's throws IllegalStateException when the object
     * is not a Configuration.
     */
    protected MemorySection() { parent = null; name = ""; }

    protected MemorySection(MemorySection parent, String name) { this.parent = parent; this.name = name; }

    public String getName() { return name; }
    public String getCurrentPath() { return parent == null || parent.parent == null ? name : parent.getCurrentPath() + "." + name; }

    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            out.put(k, v);
            if (deep && v instanceof MemorySection) ((MemorySection) v).getValues(true).forEach((k2, v2) -> out.put(k + "." + k2, v2));
        });
        return out;
    }

    public boolean contains(String path) { return get(path) != null; }
    public Object get(String path) { return get(path, null); }

    /**
     * Lookups here use a fixed '.' separator and never fall back to defaults; Bukkit's
     * MemorySection takes the separator from the root's options and, for calls without a default,
     * reads the root configuration's defaults, which also affects contains and the one-argument
     * getters.
     */
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) return map.getOrDefault(path, def);
        Object sub = map.get(path.substring(0, dot));
        return sub instanceof MemorySection ? ((MemorySection) sub).get(path.substring(dot + 1), def) : def;
    }

    /** Sets the value (creating sections on the way); null removes the key. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else if (value instanceof Map) {
                MemorySection s = (MemorySection) createSection(path);
                ((Map<?, ?>) value).forEach((k, v) -> s.set(String.valueOf(k), v));
            } else map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        Object sub = map.get(key);
        if (!(sub instanceof MemorySection)) {
            if (value == null) return;
            sub = createSection(key);
        }
        ((MemorySection) sub).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            Object sub = map.get(path.substring(0, dot));
            if (!(sub instanceof MemorySection)) sub = createSection(path.substring(0, dot));
            return ((MemorySection) sub).createSection(path.substring(dot + 1));
        }
        MemorySection s = new MemorySection(this, path);
        map.put(path, s);
        return s;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object v = get(path, def);
        return v != null ? v.toString() : def;
    }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) {
        Object v = get(path, def);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) {
        Object v = get(path, def);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) {
        Object v = get(path, def);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    public long getLong(String path) { return getLong(path, 0); }

    public long getLong(String path, long def) {
        Object v = get(path, def);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    public List<?> getList(String path) { return getList(path, null); }

    public List<?> getList(String path, List<?> def) {
        Object v = get(path, def);
        return v instanceof List ? (List<?>) v : def;
    }


    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(o.toString());
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    /** The tree as plain maps and lists (for saving). */
    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> out.put(k, v instanceof MemorySection ? ((MemorySection) v).toMap() : v));
        return out;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + getCurrentPath() + "']"; }
}
