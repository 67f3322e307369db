// The start: plays the Fabric loader (fabric.mod.json's main entrypoints) and a dedicated server's console.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.server.MinecraftServer;

/**
 * Console lines: "join NAME X Z [op]", "NAME: COMMAND", "suggest NAME: PARTIAL", "thunder on|off",
 * "summon animal X Z", "setblock X Y Z BLOCK" (a field of class_2246), "tick N"; any other line is typed at the console.
 */
public class ExampleServer {
    private static boolean modsLoaded;

    public final MinecraftServer server;
    public final class_3218 overworld;
    private Map<class_2338, class_2680> reportedBlocks = new HashMap<>();

    private ExampleServer(MinecraftServer server) {
        this.server = server;
        this.overworld = server.method_3847(class_1937.field_25179);
    }

    /** Initialises the mods once per run, as the loader does, then starts a server. */
    public static synchronized ExampleServer start() throws Exception {
        if (!modsLoaded) {
            try (Reader reader = new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json"),
                    StandardCharsets.UTF_8)) {
                // Only this jar's fabric.mod.json and its main entrypoints are run, each as a
                // class name with a no-argument constructor; Fabric Loader gathers the entrypoints
                // of every loaded mod and also accepts method and field references.
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                            .onInitialize();
                }
            }
            modsLoaded = true;
        }
        return new ExampleServer(new MinecraftServer());
    }

    public static void main(String[] args) throws Exception {
        ExampleServer console = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.stripLeading();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                console.run(line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("  error: " + e.getMessage());
            }
        }
    }

    /** Stands the entity on the ground at x, z. */
    public <T extends class_1297> T place(T entity, double x, double z) {
        int y = entity.method_73183().method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
        entity.method_23327(x, y, z);
        return entity;
    }

    public class_3222 join(class_1937 world, String name, double x, double z, boolean op) {
        class_3222 player = place(new class_3222(world, name, op), x, z);
        server.method_3760().join(player);
        return player;
    }

    /** Runs a command as the player, or the console when player is null; returns its feedback and errors. */
    public List<String> type(class_3222 player, String command) {
        class_2168 source = new class_2168(server, player);
        try {
            server.dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.messages.add("error: " + e.getMessage());
        }
        return source.messages;
    }

    public List<String> suggest(class_3222 player, String partial) throws CommandSyntaxException {
        return server.dispatcher.getCompletionSuggestions(partial, new class_2168(server, player)).join().getList();
    }

    public void tick(int ticks) {
        // The ticks run back to back and only when asked for; a dedicated server ticks on its own,
        // twenty times a second.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    void run(String line) throws Exception {
        String[] words = line.split(" +");
        int colon = line.indexOf(": ");
        switch (words[0]) {
            case "join" -> join(overworld, words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    words.length > 4 && words[4].equals("op"));
            case "thunder" -> overworld.thundering = words[1].equals("on");
            case "summon" -> overworld.method_8649(place(class_1299.field_6085.method_5883(overworld),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "setblock" -> overworld.method_8501(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3])), ((class_2248) class_2246.class.getField(words[4]).get(null)).method_9564());
            case "tick" -> {
                tick(Integer.parseInt(words[1]));
                report();
            }
            case "suggest" -> System.out.println("  " + suggest(player(line.substring(8, colon)), line.substring(colon + 2)));
            default -> {
                boolean byPlayer = colon > 0 && !line.substring(0, colon).contains(" ");
                type(byPlayer ? player(line.substring(0, colon)) : null, byPlayer ? line.substring(colon + 2) : line)
                        .forEach(message -> System.out.println("  " + message));
            }
        }
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException("No player " + name + " online");
        return player;
    }

    /** The Overworld's entities, then the particles, sounds and block changes since the last report. */
    private void report() throws IllegalAccessException {
        for (class_1297 e : overworld.entities) {
            System.out.printf("  %s%s at (%.2f, %.2f, %.2f) velocity %s%n", e.method_5864(),
                    e instanceof class_3222 p ? " " + p.name : "", e.method_23317(), e.method_23318(), e.method_23321(),
                    e.method_18798());
        }
        System.out.println("  particles: " + counts(overworld.particles, p -> p.type(), class_2398.class));
        System.out.println("  sounds: " + counts(overworld.sounds, s -> s.sound(), class_3417.class));
        List<class_2680> changed = new ArrayList<>();
        overworld.blocks.forEach((pos, state) -> {
            if (reportedBlocks.get(pos) != state) changed.add(state);
        });
        System.out.println("  blocks set: " + counts(changed, class_2680::method_26204, class_2246.class));
        overworld.particles.clear();
        overworld.sounds.clear();
        reportedBlocks = new HashMap<>(overworld.blocks);
    }

    /** How many of the items have each value, named by the field of holder that holds it. */
    private static <T> Map<String, Integer> counts(List<T> items, Function<T, Object> value, Class<?> holder)
            throws IllegalAccessException {
        Map<Object, String> names = new HashMap<>();
        for (Field field : holder.getFields()) names.put(field.get(null), field.getName());
        Map<String, Integer> counts = new TreeMap<>();
        for (T item : items) counts.merge(names.get(value.apply(item)), 1, Integer::sum);
        return counts;
    }
}
