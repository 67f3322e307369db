// Stand-in for Minecraft's ServerCommandSource (class_2168): a player or the console, keeping what it is told.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    /** Feedback and errors in the order they came; an error starts with "error: ". */
    public final List<String> messages = new ArrayList<>();

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /** The player's world, or the Overworld for the console. */
    public class_3218 method_9225() {
        return player != null ? (class_3218) player.method_73183() : server.method_3847(class_1937.field_25179);
    }

    public void method_9213(class_2561 message) {
        messages.add("error: " + message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        messages.add(feedback.get().getString());
    }
}
