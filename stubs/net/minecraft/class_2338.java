// Stand-in for Minecraft's BlockPos (class_2338); the components are named after its x, y and z getters.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    /** 26 bits of x, 26 of z and 12 of y: one long per position in the world's bounds. */
    public long method_10063() {
        return ((long) method_10263 & 0x3FFFFFF) << 38 | ((long) method_10260 & 0x3FFFFFF) << 12 | (method_10264 & 0xFFF);
    }
}
