// Stand-in for Minecraft's EntityType (class_1299): a name and the factory that makes its entities.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * The marker, item and player types have no factory here, so method_5883 on them throws a
     * NullPointerException; Minecraft can create marker and item entities from their types.
     */
    public static final class_1299<class_1297> field_33456 = new class_1299<>("minecraft:marker", null);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("minecraft:item", null);
    public static final class_1299<class_3222> field_6097 = new class_1299<>("minecraft:player", null);
    public static final class_1299<class_1429> field_6085 = new class_1299<>("minecraft:cow", class_1429::new);

    private final String name;
    private final class_4049<T> factory;

    private class_1299(String name, class_4049<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Size, tracking and the flag are the client's and the tracker's business; only the factory and key are kept. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            return this;
        }

        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        public class_1300<T> method_5901() {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(key.value().toString(), factory);
        }
    }
}
