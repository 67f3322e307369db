// Stand-in for Minecraft's Blocks (class_2246): dirt and grass block are solid, the rest (air, leaves, flowers, torches, glass, farmland) not.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10566 = new class_2248(true), field_10219 = new class_2248(true);
    /**
     * Each block here is fixed as solid or not by one constructor flag; in Minecraft, solidity
     * comes from the block state instead.
     */
    public static final class_2248
            field_10503 = nonSolid(), field_10539 = nonSolid(), field_9988 = nonSolid(),
            field_10335 = nonSolid(), field_10098 = nonSolid(), field_10035 = nonSolid(),
            field_37551 = nonSolid(), field_42731 = nonSolid(), field_28673 = nonSolid(),
            field_28674 = nonSolid(), field_10479 = nonSolid(), field_10214 = nonSolid(),
            field_10112 = nonSolid(), field_10313 = nonSolid(), field_10428 = nonSolid(),
            field_10182 = nonSolid(), field_10449 = nonSolid(), field_10086 = nonSolid(),
            field_10226 = nonSolid(), field_10573 = nonSolid(), field_10270 = nonSolid(),
            field_10048 = nonSolid(), field_10156 = nonSolid(), field_10315 = nonSolid(),
            field_10554 = nonSolid(), field_9995 = nonSolid(), field_10548 = nonSolid(),
            field_10583 = nonSolid(), field_10378 = nonSolid(), field_10430 = nonSolid(),
            field_10003 = nonSolid(), field_10251 = nonSolid(), field_10559 = nonSolid(),
            field_10293 = nonSolid(), field_10609 = nonSolid(), field_10247 = nonSolid(),
            field_10341 = nonSolid(), field_10424 = nonSolid(), field_10211 = nonSolid(),
            field_10108 = nonSolid(), field_10336 = nonSolid(), field_10099 = nonSolid(),
            field_10523 = nonSolid(), field_10301 = nonSolid(), field_22092 = nonSolid(),
            field_22093 = nonSolid(), field_10033 = nonSolid(), field_27115 = nonSolid(),
            field_10087 = nonSolid(), field_10227 = nonSolid(), field_10574 = nonSolid(),
            field_10271 = nonSolid(), field_10049 = nonSolid(), field_10157 = nonSolid(),
            field_10317 = nonSolid(), field_10555 = nonSolid(), field_9996 = nonSolid(),
            field_10248 = nonSolid(), field_10399 = nonSolid(), field_10060 = nonSolid(),
            field_10073 = nonSolid(), field_10357 = nonSolid(), field_10272 = nonSolid(),
            field_9997 = nonSolid(), field_10285 = nonSolid(), field_9991 = nonSolid(),
            field_10496 = nonSolid(), field_10469 = nonSolid(), field_10193 = nonSolid(),
            field_10578 = nonSolid(), field_10305 = nonSolid(), field_10565 = nonSolid(),
            field_10077 = nonSolid(), field_10129 = nonSolid(), field_10355 = nonSolid(),
            field_10152 = nonSolid(), field_9982 = nonSolid(), field_10163 = nonSolid(),
            field_10419 = nonSolid(), field_10118 = nonSolid(), field_10070 = nonSolid(),
            field_10362 = nonSolid(), field_10124 = nonSolid();

    private static class_2248 nonSolid() {
        return new class_2248(false);
    }
}
