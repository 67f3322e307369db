/*
 * Spawns tornado entities near players, either when a storm begins or when spawnTornado forces
 * one. onWorldTick watches for the tick where thundering turns on, skips the roll if a tornado
 * already exists, and rolls the spawn chance. pickSpawnPosition then chooses a point around a
 * random player that passes its filter, and doSpawn places the entity on that column's surface.
 * The static lastThunderingState carries state from one call to the next, so ticks must arrive in
 * order.
 */
package com.server.tornado.manager;

import com.server.tornado.ModEntities;
import com.server.tornado.ServerTornadoMod;
import com.server.tornado.TornadoCategory;
import com.server.tornado.entity.TornadoEntity;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class TornadoManager {

    private static final float SPAWN_CHANCE = 0.15f;
    /**
     * Thunder state from the previous tick; only worlds passing the dimension check read or update
     * it.
     */
    private static boolean lastThunderingState = false;

    public static void onWorldTick(class_3218 world) {
        if (!world.method_27983().equals(class_1937.field_25179)) return;
        boolean isThundering = world.method_8546();
        // Only roll for a tornado on the tick the storm starts
        if (isThundering && !lastThunderingState) {
            // Because && short-circuits, no random number is drawn while a tornado exists; a draw
            // below 0.15 spawns one.
            if (getActiveTornado(world) == null && world.method_8409().method_43057() < SPAWN_CHANCE) {
                TornadoCategory cat = TornadoCategory.random(world.method_8409());
                double[] pos = pickSpawnPosition(world);
                doSpawn(world, cat, pos[0], pos[1]);
            }
        }
        // Stored after the check so the next tick compares against this one; without it every
        // thundering tick would count as a storm start.
        lastThunderingState = isThundering;
    }

    private static void doSpawn(class_3218 world, TornadoCategory cat, double x, double z) {
        // Flooring picks the column the position is in, so an x of -3.7 samples column -4, not -3.
        int topY = world.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
        TornadoEntity tornado = new TornadoEntity(ModEntities.TORNADO, world, cat);
        tornado.method_5808(x, topY, z, 0.0F, 0.0F);
        world.method_8649(tornado);
        // The casts truncate toward zero, so an x of -3.7 logs as -3 even though the height came
        // from column -4.
        ServerTornadoMod.LOGGER.info("[ServerTornado] Tornado {} spawneado en X={} Y={} Z={}",
            cat.name, (int) x, topY, (int) z);
    }

    /**
     * Skips both the existing-tornado check and the chance roll, so repeated calls can add several
     * tornadoes.
     */
    public static void spawnTornado(class_3218 world, TornadoCategory cat) {
        double[] pos = pickSpawnPosition(world);
        doSpawn(world, cat, pos[0], pos[1]);
    }

    public static TornadoEntity getActiveTornado(class_3218 world) {
        List<? extends TornadoEntity> list = world.method_18198(ModEntities.TORNADO, e -> true);
        // Returns the first entry of the list, or null when there is none.
        return list.isEmpty() ? null : list.getFirst();
    }

    private static double[] pickSpawnPosition(class_3218 world) {
        List<class_3222> players = world.method_18456().stream()
                .filter(p -> !p.method_7325()).toList();

        double cx, cz;
        // With no players left after the filter, the ring is centred on 0, 0.
        if (players.isEmpty()) {
            cx = cz = 0;
        } else {
            class_3222 target = players.get(world.method_8409().method_43048(players.size()));
            cx = target.method_23317();
            cz = target.method_23321();
        }

        // Random point 50 to 100 blocks away from the chosen center
        double angle = world.method_8409().method_43058() * Math.PI * 2;
        // Example: draws of 0 and 0.5 give angle 0 and dist 75, so the point is cx + 75, cz.
        double dist  = 50 + world.method_8409().method_43058() * 50;
        return new double[]{ cx + Math.cos(angle) * dist, cz + Math.sin(angle) * dist };
    }
}
