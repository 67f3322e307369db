// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743): an entity's velocity as sent.
package net.minecraft;

public class class_2743 {
    public final class_243 velocity;

    public class_2743(class_1297 entity) {
        this.velocity = entity.method_18798();
    }
}
