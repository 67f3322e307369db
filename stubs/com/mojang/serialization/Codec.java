// Stand-in for DataFixerUpper's Codec: turns a value into plain data (a map for records) and back.
package com.mojang.serialization;

@FunctionalInterface
public interface Codec<A> {
    Codec<Long> LONG = data -> ((Number) data).longValue();
    Codec<Boolean> BOOL = data -> (Boolean) data;

    A decode(Object data);

    default Object encode(A value) {
        return value;
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
