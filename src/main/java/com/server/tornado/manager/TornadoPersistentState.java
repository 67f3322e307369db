/*
 * Holds a day counter and an initialized flag as saved state, read and written by name through
 * CODEC and registered under servertornado_state by TYPE.
 */
package com.server.tornado.manager;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10741;
import net.minecraft.class_18;

public class TornadoPersistentState extends class_18 {

    public long lastTornadoDay = 0;
    public boolean initialized = false;

    public TornadoPersistentState() {}

    public TornadoPersistentState(long lastTornadoDay, boolean initialized) {
        this.lastTornadoDay = lastTornadoDay;
        this.initialized    = initialized;
    }

    /**
     * optionalFieldOf lets data missing a key load as 0 or false; the group order matches the
     * long-then-boolean constructor that apply calls.
     */
    public static final Codec<TornadoPersistentState> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.LONG.optionalFieldOf("lastTornadoDay", 0L)
                            .forGetter(s -> s.lastTornadoDay),
                    Codec.BOOL.optionalFieldOf("initialized", false)
                            .forGetter(s -> s.initialized)
            ).apply(instance, TornadoPersistentState::new)
    );

    /**
     * The no-argument constructor supplies a fresh state, and CODEC handles state that has already
     * been saved.
     */
    public static final class_10741<TornadoPersistentState> TYPE =
            new class_10741<>(
                    "servertornado_state",
                    TornadoPersistentState::new,
                    CODEC,
                    null
            );
}
