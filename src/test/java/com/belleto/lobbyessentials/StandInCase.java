package com.belleto.lobbyessentials;

import standin.server.StandIn;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Starts the plugin from target/classes on the stand-in server, as README's start command does
 * with the jar, and types console lines into it.
 */
public abstract class StandInCase {

    public static final String[] ALL_PLUGINS = {"HolographicDisplays", "PlaceholderAPI", "Vault", "NBTAPI"};

    /**
     * Never cleared during a test, so the marks that since reads stay valid across restarts.
     */
    protected final List<String> out = new ArrayList<>();
    /**
     * Created on the first start and reused by later ones; JUnit makes a new instance for each
     * test by default, so each test gets a fresh directory.
     */
    protected File dir;
    protected StandIn server;

    protected List<String> start(String... plugins) {
        try {
            if (dir == null) {
                dir = Files.createTempDirectory("standin").toFile();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int from = out.size();
        // Plugin classes come from target/classes, and every printed line goes straight into out.
        server = new StandIn(dir, Arrays.asList(plugins), new File("target/classes"), out::add);
        server.start();
        return since(from);
    }

    /** The plugin's data folder, for editing its files between runs. */
    protected File data(String file) {
        return new File(dir, "plugins/LobbyEssentials/" + file);
    }

    /** Sets a key in one of the plugin's files; a restart or /le reload reads it. */
    protected void set(String file, String path, Object value) {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data(file));
        yaml.set(path, value);
        try {
            yaml.save(data(file));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs console lines and returns what they printed. */
    protected List<String> run(String... lines) {
        int from = out.size();
        for (String line : lines) {
            server.line(line);
        }
        return since(from);
    }

    protected List<String> restart(String... plugins) {
        stop();
        return start(plugins);
    }

    protected List<String> stop() {
        int from = out.size();
        // The null check lets a test's own stop and tearDown's stop both run; clearing server lets
        // grant see that none runs.
        if (server != null) {
            server.stop();
            server = null;
        }
        return since(from);
    }

    private List<String> since(int from) {
        // Copies the range so the returned list stays fixed while out keeps growing.
        List<String> lines = new ArrayList<>(out.subList(from, out.size()));
        for (String line : lines) {
            if (line.startsWith("[error]")) {
                fail("the plugin threw: " + line + "\n" + String.join("\n", lines));
            }
        }
        return lines;
    }

    @AfterEach
    void tearDown() {
        stop();
    }

    /** Asserts that some line holds every part, in order. */
    protected static void has(List<String> lines, String... parts) {
        // Each part is searched for after the end of the previous part's match in the same line,
        // so has(lines, "[to Steve]", "is not online") needs both, in that order, on one line.
        for (String line : lines) {
            int at = 0;
            boolean all = true;
            for (String part : parts) {
                int found = line.indexOf(part, at);
                if (found < 0) {
                    all = false;
                    break;
                }
                at = found + part.length();
            }
            if (all) {
                return;
            }
        }
        fail("no line holds " + Arrays.toString(parts) + " in:\n" + lines.stream().collect(Collectors.joining("\n")));
    }

    protected static void hasNot(List<String> lines, String part) {
        for (String line : lines) {
            assertTrue(!line.contains(part), "unexpected line: " + line);
        }
    }
}
