// Stand-in for Minecraft's SoundEvents (class_3417): the wind's sounds; field_49044 is a plain event here.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_49044 = new class_3414(), field_14946 = new class_3414(),
            field_14572 = new class_3414(), field_15211 = new class_3414(), field_14865 = new class_3414();
}
