// Stand-in for Minecraft's ParticleTypes (class_2398): the particles a tornado sends.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_17430 = new class_2394() {}, field_11204 = new class_2394() {};
}
