// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's fields, each read by its getter.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, Map<String, Object> map) {
        field.encode(getter.apply(value), map);
    }

    public static class Instance<O> {
        public <F1, F2> Group2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Group2<>(first, second);
        }
    }

    public record Group2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        /** The record encodes to a map of field name to value and decodes from one. */
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Codec<>() {
                @Override
                public O decode(Object data) {
                    // Reads straight from a Java map and throws on bad input, whereas the
                    // library's codecs read through DynamicOps and report failures in a
                    // DataResult.
                    Map<String, Object> map = (Map<String, Object>) data;
                    return constructor.apply(first.field.decode(map), second.field.decode(map));
                }

                @Override
                public Object encode(O value) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    first.encode(value, map);
                    second.encode(value, map);
                    return map;
                }
            };
        }
    }
}
