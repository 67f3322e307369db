package com.server.tornado;

import com.server.tornado.entity.TornadoEntity;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Holds the registered tornado entity type so other classes can create and spawn tornadoes.
 */
public class ModEntities {

    /**
     * Null until register() runs, so nothing may spawn a tornado before onInitialize.
     */
    public static class_1299<TornadoEntity> TORNADO;

    public static void register() {
        class_2960 id = class_2960.method_60655(ServerTornadoMod.MOD_ID, "tornado");

        // Creamos la clave de registro con tipo wildcard para evitar conflicto de tipos
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, id);

        // The key passed to the builder uses the same id as this registration.
        TORNADO = class_2378.method_10230(
            class_7923.field_41177,
            id,
            class_1299.class_1300.<TornadoEntity>method_5903(
                    (type, world) -> new TornadoEntity(type, world),
                    class_1311.field_17715)
                .method_17687(3f, 20f)
                .method_27299(128)
                .method_27300(1)
                .method_5901()
                .method_5905(key)
        );

        // This takes the type already stored in the field, so it must follow the vanilla
        // registration.
        PolymerEntityUtils.registerType(TORNADO);

        ServerTornadoMod.LOGGER.info("[ServerTornado] Entidad Tornado registrada.");
    }
}
