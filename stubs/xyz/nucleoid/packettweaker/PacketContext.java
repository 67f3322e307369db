// Stand-in for packettweaker's PacketContext: who a packet is being written for (nothing here).
package xyz.nucleoid.packettweaker;

public final class PacketContext {
}
