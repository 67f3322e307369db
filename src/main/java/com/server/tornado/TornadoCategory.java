/*
 * Four fixed tornado categories, each bundling a display name, a chat formatting prefix, three
 * size figures, five boolean behaviour flags and a destruction radius. Commands read these values
 * to label and build a tornado, maxLiftHeight derives a lift ceiling from the category, and random
 * picks one with weighted odds.
 */
package com.server.tornado;

import net.minecraft.class_5819;

public enum TornadoCategory {
    /**
     * Values follow constructor order, with the flags reading suctionPlayers, suctionAnimals,
     * breaksLeaves, breaksFlowers and breaksTorches, and every category shares a destruction
     * radius of 15.
     */
    F0("F0", "\u00a77", 10.0, 15.0, 2.0,  false, false, false, false, false, 15),
    F1("F1", "\u00a7a", 14.0, 20.0, 3.0,  false, true,  false, true,  true,  15),
    F2("F2", "\u00a7e", 20.0, 25.0, 3.5,  true,  true,  true,  true,  true,  15),
    F3("F3", "\u00a7c", 35.0, 32.0, 3.5,  true,  true,  true,  true,  true,  15);

    public final String name;
    public final String color;
    public final double height;
    public final double suctionRadius;
    public final double eyeRadius;
    public final boolean suctionPlayers;
    public final boolean suctionAnimals;
    public final boolean breaksLeaves;
    public final boolean breaksFlowers;
    public final boolean breaksTorches;
    public final int destructionRadius;

    TornadoCategory(String name, String color, double height, double suctionRadius,
                    double eyeRadius, boolean suctionPlayers, boolean suctionAnimals,
                    boolean breaksLeaves, boolean breaksFlowers, boolean breaksTorches,
                    int destructionRadius) {
        this.name = name;
        this.color = color;
        this.height = height;
        this.suctionRadius = suctionRadius;
        this.eyeRadius = eyeRadius;
        this.suctionPlayers = suctionPlayers;
        this.suctionAnimals = suctionAnimals;
        this.breaksLeaves = breaksLeaves;
        this.breaksFlowers = breaksFlowers;
        this.breaksTorches = breaksTorches;
        this.destructionRadius = destructionRadius;
    }

    /**
     * Altura máxima de elevación (en bloques).
     * F0 y F1 devuelven 0.0, F2 devuelve 15.0 y F3 la altura completa de su embudo.
     */
    public double maxLiftHeight() {
        if (this == TornadoCategory.F3) return this.height;
        if (this == TornadoCategory.F2) return 15.0;
        return 0.0;
    }

    public static TornadoCategory random(class_5819 rng) {
        float r = rng.method_43057();
        // The thresholds split the draw into bands: below 0.45 is F0, then F1 up to 0.70, F2 up to
        // 0.90 and F3 above that, so a draw of 0.72 yields F2.
        if (r < 0.45f) return F0;
        if (r < 0.70f) return F1;
        if (r < 0.90f) return F2;
        return F3;
    }
}
