// Stand-in for Minecraft's Random (class_5819), over java.util.Random so a run can seed it.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    public float method_43057() {
        return nextFloat();
    }

    public double method_43058() {
        return nextDouble();
    }

    public int method_43048(int bound) {
        return nextInt(bound);
    }
}
