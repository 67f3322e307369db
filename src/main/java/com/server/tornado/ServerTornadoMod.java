package com.server.tornado;

import com.server.tornado.command.TornadoCommand;
import com.server.tornado.manager.TornadoManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerTornadoMod implements ModInitializer {

    public static final String MOD_ID = "servertornado";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The entity type is registered first because the command and the tick handler both create or
     * read tornadoes.
     */
    @Override
    public void onInitialize() {
        // 1. Crear la entidad del Tornado
        ModEntities.register();
        
        // 2. Crear los comandos para que los spawneen
CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
    // Fabric may run this callback more than once, for example on a reload, so registration must
    // stay repeatable.
    TornadoCommand.register(dispatcher);
});
        
        // 3. Encender el motor (al final de cada tick de cada mundo)
        ServerTickEvents.END_WORLD_TICK.register(TornadoManager::onWorldTick);
        
        LOGGER.info("[ServerTornado] Mod inicializado correctamente.");
    }
}
