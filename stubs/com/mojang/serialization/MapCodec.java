// Stand-in for DataFixerUpper's MapCodec: one named field of a record, with its default.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void encode(A value, Map<String, Object> map) {
        // Always writes the field, even at its default, which DataFixerUpper's optionalFieldOf
        // omits.
        map.put(name, codec.encode(value));
    }

    public A decode(Map<String, Object> map) {
        return map.containsKey(name) ? codec.decode(map.get(name)) : defaultValue;
    }
}
