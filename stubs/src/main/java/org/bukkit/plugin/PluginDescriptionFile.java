// Stand-in for org.bukkit.plugin.PluginDescriptionFile (Bukkit API 1.16.4): a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name, main, version, description;
    private final List<String> authors = new ArrayList<>();
    private final Map<?, ?> raw;

    public PluginDescriptionFile(InputStream stream) {
        Map<?, ?> m = new Yaml().load(stream);
        raw = m;
        // A missing key becomes the text null; Bukkit throws InvalidDescriptionException when
        // name, main or version is absent.
        name = String.valueOf(m.get("name"));
        main = String.valueOf(m.get("main"));
        version = String.valueOf(m.get("version"));
        description = m.get("description") == null ? null : String.valueOf(m.get("description"));
        if (m.get("author") != null) authors.add(String.valueOf(m.get("author")));
        if (m.get("authors") instanceof List) for (Object o : (List<?>) m.get("authors")) authors.add(String.valueOf(o));
    }

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name; this.version = version; this.main = main; description = null; raw = Map.of();
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public String getVersion() { return version; }
    public String getFullName() { return name + " v" + version; }
}
