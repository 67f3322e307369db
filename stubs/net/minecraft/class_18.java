// Stand-in for Minecraft's PersistentState (class_18): data a world saves.
package net.minecraft;

public abstract class class_18 {
}
