// Stand-in for Minecraft's Items (class_1802): the items a tornado carries.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8831 = new class_1792(), field_8110 = new class_1792(),
            field_17503 = new class_1792(), field_8600 = new class_1792(), field_8858 = new class_1792(),
            field_8270 = new class_1792();
}
