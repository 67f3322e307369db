/*
 * Registers the tornado command with two branches: spawn, which takes an optional category and an
 * optional player name, and delete. Spawning checks for the Overworld, resolves the category by
 * name or at random, and takes X and Z from the named player or the sender. It then removes the
 * tornado TornadoManager reports as active in that world and places a new one at the surface.
 * Delete looks up the active tornado in the Overworld and removes it. Both handlers return 1 on
 * success and 0 after sending an error.
 */
package com.server.tornado.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.server.tornado.ModEntities;
import com.server.tornado.TornadoCategory;
import com.server.tornado.entity.TornadoEntity;
import com.server.tornado.manager.TornadoManager;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class TornadoCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("tornado")
                .requires(source -> {
                    class_3222 player = source.method_44023();
                    return player == null || player.method_7338();
                })
                .then(class_2170.method_9247("spawn")
                    .executes(ctx -> spawnTornado(ctx, null, null))
                    .then(class_2170.method_9244("categoria", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            builder.suggest("F0");
                            builder.suggest("F1");
                            builder.suggest("F2");
                            builder.suggest("F3");
                            return builder.buildFuture();
                        })
                        .executes(ctx -> spawnTornado(ctx, StringArgumentType.getString(ctx, "categoria").toUpperCase(), null))
                        .then(class_2170.method_9244("jugador", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                // These names are only suggestions and the argument stays free
                                // text, so an unknown or offline name is still caught later when
                                // the lookup returns null.
                                for (String name : ctx.getSource().method_9211().method_3858()) {
                                    builder.suggest(name);
                                }
                                return builder.buildFuture();
                            })
                            .executes(ctx -> spawnTornado(ctx,
                                StringArgumentType.getString(ctx, "categoria").toUpperCase(),
                                StringArgumentType.getString(ctx, "jugador")
                            ))
                        )
                    )
                )
                .then(class_2170.method_9247("delete")
                    .executes(ctx -> deleteTornado(ctx))
                )
        );
    }

    private static int spawnTornado(CommandContext<class_2168> ctx, String catName, String targetName) {
        class_2168 source = ctx.getSource();
        class_3218 world = source.method_9225();

        // The sender's own world is checked, so a player in another dimension cannot spawn a
        // tornado even when naming a target who is in the Overworld.
        if (!world.method_27983().equals(class_1937.field_25179)) {
            source.method_9213(class_2561.method_43470("§cLos tornados solo pueden spawnear en el Overworld."));
            return 0;
        }

        TornadoCategory cat;
        // Null comes from the bare spawn form, and the random pick is announced so the sender
        // learns which category was chosen.
        if (catName == null) {
            cat = TornadoCategory.random(world.method_8409());
            source.method_9226(() -> class_2561.method_43470(
                "§7Categoría elegida al azar: " + cat.color + "§l" + cat.name), false);
        } else {
            try {
                // valueOf only accepts the exact constant names, so input such as F4 lands in the
                // catch and nothing is spawned.
                cat = TornadoCategory.valueOf(catName);
            } catch (IllegalArgumentException e) {
                source.method_9213(class_2561.method_43470("§cCategoría inválida. Usá: F0, F1, F2 o F3."));
                return 0;
            }
        }

        double spawnX, spawnZ;
        if (targetName != null) {
            var server = source.method_9211();
            class_3222 target = server.method_3760().method_14566(targetName);
            if (target == null) {
                source.method_9213(class_2561.method_43470("§cJugador '" + targetName + "' no encontrado o no está conectado."));
                return 0;
            }
            // The tornado appears in the sender's world, so a target outside the Overworld is refused too.
            if (!target.method_73183().method_27983().equals(class_1937.field_25179)) {
                source.method_9213(class_2561.method_43470("§cLos tornados solo pueden spawnear en el Overworld."));
                return 0;
            }
            spawnX = target.method_23317();
            spawnZ = target.method_23321();
        } else {
            // Without a target the sender must be a player, and any exception from method_9207 is
            // reported as the player-only error.
            try {
                class_3222 self = source.method_9207();
                spawnX = self.method_23317();
                spawnZ = self.method_23321();
            } catch (Exception e) {
                source.method_9213(class_2561.method_43470("§cEste comando debe ser ejecutado por un jugador."));
                return 0;
            }
        }

        // Removing the existing tornado first makes a new spawn replace whichever one
        // TornadoManager reports as active in this world.
        TornadoEntity existing = TornadoManager.getActiveTornado(world);
        if (existing != null) {
            existing.method_5650(class_1297.class_5529.field_26999);
        }

        // Coordinates are floored rather than truncated to pick the block column, so an X of -3.4
        // gives -4, where an int cast alone would give -3.
        int surfaceY = world.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(spawnX), (int) Math.floor(spawnZ));

        TornadoEntity tornado = new TornadoEntity(ModEntities.TORNADO, world, cat);
        tornado.method_5808(spawnX, surfaceY, spawnZ, 0, 0);
        // The entity is created with the chosen category and positioned before it is added to the
        // world.
        world.method_8649(tornado);

        source.method_9226(() -> class_2561.method_43470(
            "§6🌪 Tornado §l" + cat.color + cat.name + "§r§6 spawneado"
            + (targetName != null ? " en la posición de §l" + targetName + "§r§6" : " en tu posición") + "!"),
            false);

        return 1;
    }

    private static int deleteTornado(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        // Delete always targets the Overworld, whatever world the sender is in, because spawning
        // is restricted to it.
        class_3218 overworld = source.method_9211().method_3847(class_1937.field_25179);
        if (overworld == null) {
            source.method_9213(class_2561.method_43470("§cNo se pudo encontrar el Overworld."));
            return 0;
        }
        TornadoEntity tornado = TornadoManager.getActiveTornado(overworld);
        if (tornado == null) {
            source.method_9213(class_2561.method_43470("§cNo hay ningún tornado activo."));
            return 0;
        }
        tornado.method_5650(class_1297.class_5529.field_26999);
        source.method_9226(() -> class_2561.method_43470("§aTornado eliminado correctamente."), false);
        return 1;
    }
}
