// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a named player with its connection.
package net.minecraft;

public class class_3222 extends class_1309 {
    public final String name;
    public final boolean op;
    public boolean spectator;
    public final class_3244 field_13987 = new class_3244();

    public class_3222(class_1937 world, String name, boolean op) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.op = op;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_7338() {
        // Minecraft also requires creative mode; here only op.
        return op;
    }
}
