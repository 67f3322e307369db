// Stand-in for Minecraft's Entity (class_1297): position, velocity and flags in a world; no physics.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity, invulnerable;
    public boolean field_5960;
    public double field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Yaw and pitch are ignored, though Minecraft's Entity stores them.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    /** On the ground when standing at or below the top of the column's solid blocks. */
    public boolean method_24828() {
        // Worked out from the column's height on every call, while Minecraft's Entity returns a
        // flag that its movement code sets.
        return y <= world.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        method_18800(velocity.field_1352 + x, velocity.field_1351 + y, velocity.field_1350 + z);
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void method_5650(class_5529 reason) {
        world.entities.remove(this);
    }

    /**
     * Empty here, so an entity acts only through a subclass override; Minecraft's Entity runs its
     * base tick here.
     */
    public void method_5773() {
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return !invulnerable;
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_11368 view) {
    }

    protected void method_5652(class_11372 view) {
    }

    public enum class_5529 {
        field_26999
    }
}
