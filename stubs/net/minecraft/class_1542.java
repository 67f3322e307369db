// Stand-in for Minecraft's ItemEntity (class_1542): an item lying in the world; which item is not kept.
package net.minecraft;

public class class_1542 extends class_1297 {
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_23327(x, y, z);
    }

    public void method_6982(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    public int pickupDelay() {
        return pickupDelay;
    }
}
