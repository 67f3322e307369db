// Stand-in for Minecraft's MinecraftServer: an Overworld and a Nether, the players, the commands and the tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        method_3735();
        reloadCommands();
    }

    protected void method_3735() {
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(class_1937.field_25180));
    }

    /** As Fabric API does whenever the server builds its commands, at start and on a reload. */
    public void reloadCommands() {
        // Reuses one dispatcher on reload, where Minecraft builds a new one.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public String[] method_3858() {
        return playerManager.players.stream().map(p -> p.name).toArray(String[]::new);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.tick();
            // Fabric API also fires start-of-tick and server tick events; only this one fires
            // here.
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }
}
