// Stand-in for Minecraft's CommandRegistryAccess (class_7157); /tornado reads nothing from it.
package net.minecraft;

public class class_7157 {
}
