// Stand-in host's console program: java -jar standin-server.jar [--plugins A,B] [--dir run] PLUGIN.jar
// Starts the plugin, then runs console lines from standard input until "stop" or end of input.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        List<String> plugins = new ArrayList<>();
        File dir = new File("run"), plugin = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--plugins")) {
                for (String p : args[++i].split(",")) if (!p.isBlank()) plugins.add(p.trim());
            } else if (args[i].equals("--dir")) dir = new File(args[++i]);
            else plugin = new File(args[i]);
        }
        if (plugin == null) {
            System.err.println("usage: java -jar standin-server.jar [--plugins " + String.join(",", StandIn.KNOWN) + "] [--dir run] PLUGIN.jar|CLASSES_DIR");
            System.exit(2);
        }
        StandIn s = new StandIn(dir, plugins, plugin, System.out::println);
        s.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("stop")) break;
            s.line(line);
        }
        s.stop();
        System.out.flush();
        System.exit(0);
    }
}
