// Stand-in for Minecraft's ReadView (class_11368): saved data being read.
package net.minecraft;

public interface class_11368 {
}
