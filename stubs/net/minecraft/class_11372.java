// Stand-in for Minecraft's WriteView (class_11372): saved data being written.
package net.minecraft;

public interface class_11372 {
}
