package me.julian.fb;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import standin.Start;

/**
 * The plug-in, started once per JVM the way the README's start does it (the data classes bind
 * to the first enabled plug-in). Each test keeps its own players and arenas.
 */
public abstract class PluginTest {

    static final File DATA = new File("target/test-server/plugins/FastBuilder");

    static {
        try {
            if(DATA.getParentFile().getParentFile().exists()) {
                try(Stream<Path> files = Files.walk(DATA.getParentFile().getParentFile().toPath())) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            DATA.mkdirs();
            // a value an admin already entered, which the start must keep
            Files.write(new File(DATA, "license.yml").toPath(), "license_key: KEPT-KEY\n".getBytes(StandardCharsets.UTF_8));
            Start.enable(DATA.getParentFile().getParentFile());
        } catch(Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the lines as typed into the start and gives back what was printed meanwhile. */
    static String run(String... lines) {
        int from = Bukkit.output.size();
        for(String line : lines) Start.run(line);
        return String.join("\n", Bukkit.output.subList(from, Bukkit.output.size()));
    }

    static Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    /** An op named admin makes the arena with spawn 1 where it stands, at x 0.5 + x, facing north. */
    static void arena(String admin, String arena, int x) {
        run(admin + " join", admin + " op", admin + " look 180", admin + " move " + x + ".5 65 0.5",
                admin + " /fbcreate " + arena, admin + " /fbsetspawn " + arena + " next", admin + " /fbsetdirection " + arena);
    }

    static String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }
}
