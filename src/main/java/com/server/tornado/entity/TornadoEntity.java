/*
 * Runs a server-side tornado entity that Polymer shows to clients as a built-in entity type. The
 * category set at construction fixes the tornado's lifetime, formation time, height, radii and
 * which mobs and blocks it affects. method_5773 drives the tornado each tick. The funnel grows
 * from the top down while formationTicks counts up. Once formed, the tornado wanders toward points
 * near random players, follows the ground, pulls and flings nearby mobs, and removes listed blocks
 * around its base. It also keeps six items circling (except F0), emits particles every tick and
 * plays wind sounds every 20 ticks. Orbit UUIDs, eject cooldowns and grass cooldowns are held only
 * in memory, and every removal path clears the orbit items first.
 */
package com.server.tornado.entity;

import com.server.tornado.TornadoCategory;

import eu.pb4.polymer.core.api.entity.PolymerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import xyz.nucleoid.packettweaker.PacketContext;

public class TornadoEntity extends net.minecraft.class_1297 implements PolymerEntity {

    /**
     * Source of every size, radius, duration and destruction flag used below; method_5773 replaces
     * a null value with F3 before anything reads it.
     */
    private TornadoCategory category;

    /* ── Bloques ── */

    private static final Set<net.minecraft.class_2248> LEAVES = Set.of(
            net.minecraft.class_2246.field_10503, net.minecraft.class_2246.field_10539,
            net.minecraft.class_2246.field_9988, net.minecraft.class_2246.field_10335,
            net.minecraft.class_2246.field_10098, net.minecraft.class_2246.field_10035,
            net.minecraft.class_2246.field_37551, net.minecraft.class_2246.field_42731,
            net.minecraft.class_2246.field_28673, net.minecraft.class_2246.field_28674
    );

    /**
     * Each block set is matched by identity against the block at a position in
     * destroyAndMarkBlocks; a member is removed only when the category's matching flag allows it.
     */
    private static final Set<net.minecraft.class_2248> FLOWERS = Set.of(
            net.minecraft.class_2246.field_10479, net.minecraft.class_2246.field_10214,
            net.minecraft.class_2246.field_10112, net.minecraft.class_2246.field_10313,
            net.minecraft.class_2246.field_10428, net.minecraft.class_2246.field_10182,
            net.minecraft.class_2246.field_10449, net.minecraft.class_2246.field_10086,
            net.minecraft.class_2246.field_10226, net.minecraft.class_2246.field_10573,
            net.minecraft.class_2246.field_10270, net.minecraft.class_2246.field_10048,
            net.minecraft.class_2246.field_10156, net.minecraft.class_2246.field_10315,
            net.minecraft.class_2246.field_10554, net.minecraft.class_2246.field_9995,
            net.minecraft.class_2246.field_10548, net.minecraft.class_2246.field_10583,
            net.minecraft.class_2246.field_10378, net.minecraft.class_2246.field_10430,
            net.minecraft.class_2246.field_10003, net.minecraft.class_2246.field_10251,
            net.minecraft.class_2246.field_10559, net.minecraft.class_2246.field_10293,
            net.minecraft.class_2246.field_10609, net.minecraft.class_2246.field_10247,
            net.minecraft.class_2246.field_10341, net.minecraft.class_2246.field_10424,
            net.minecraft.class_2246.field_10211, net.minecraft.class_2246.field_10108
    );

    private static final Set<net.minecraft.class_2248> TORCHES = Set.of(
            net.minecraft.class_2246.field_10336, net.minecraft.class_2246.field_10099,
            net.minecraft.class_2246.field_10523, net.minecraft.class_2246.field_10301,
            net.minecraft.class_2246.field_22092, net.minecraft.class_2246.field_22093
    );

    /**
     * Unlike the other sets, GLASS has no category flag: it is checked only when the category is
     * exactly F3.
     */
    private static final Set<net.minecraft.class_2248> GLASS = Set.of(
            net.minecraft.class_2246.field_10033, net.minecraft.class_2246.field_27115,
            net.minecraft.class_2246.field_10087, net.minecraft.class_2246.field_10227,
            net.minecraft.class_2246.field_10574, net.minecraft.class_2246.field_10271,
            net.minecraft.class_2246.field_10049, net.minecraft.class_2246.field_10157,
            net.minecraft.class_2246.field_10317, net.minecraft.class_2246.field_10555,
            net.minecraft.class_2246.field_9996,  net.minecraft.class_2246.field_10248,
            net.minecraft.class_2246.field_10399, net.minecraft.class_2246.field_10060,
            net.minecraft.class_2246.field_10073, net.minecraft.class_2246.field_10357,
            net.minecraft.class_2246.field_10272, net.minecraft.class_2246.field_9997,
            net.minecraft.class_2246.field_10285, net.minecraft.class_2246.field_9991,
            net.minecraft.class_2246.field_10496, net.minecraft.class_2246.field_10469,
            net.minecraft.class_2246.field_10193, net.minecraft.class_2246.field_10578,
            net.minecraft.class_2246.field_10305, net.minecraft.class_2246.field_10565,
            net.minecraft.class_2246.field_10077, net.minecraft.class_2246.field_10129,
            net.minecraft.class_2246.field_10355, net.minecraft.class_2246.field_10152,
            net.minecraft.class_2246.field_9982,  net.minecraft.class_2246.field_10163,
            net.minecraft.class_2246.field_10419, net.minecraft.class_2246.field_10118,
            net.minecraft.class_2246.field_10070
    );

    /* ── Órbita ── */
    private static final int ORBIT_COUNT = 6;
    /**
     * Templates only: each spawned orbit item gets method_7972 of an entry rather than the entry
     * itself, and the index i % length gives one entry per orbit slot while ORBIT_COUNT equals the
     * array length.
     */
    private static final net.minecraft.class_1799[] ORBIT_ITEMS = {
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8831),
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8110),
            new net.minecraft.class_1799(net.minecraft.class_1802.field_17503),
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8600),
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8858),
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8270)
    };
    /**
     * UUIDs of spawned orbit items in spawn order; a UUID's index sets its slot's angle and height
     * in the orbit, so the order must not change.
     */
    private final List<UUID> orbitUUIDs = new ArrayList<>();

    /* ── Hierba ── */
    private static final int GRASS_COOLDOWN = 200;
    /**
     * Maps a packed block position (method_10063) to the age at which that spot was changed; the
     * spot is skipped until GRASS_COOLDOWN ticks of age have passed.
     */
    private final Map<Long, Integer> grassCooldown = new HashMap<>();

    /* ── Estado ── */
    private int age = 0, minDuration, disappearTimer = 0;
    /**
     * movementTimer starts at 200, so the first formed tick already meets the retarget threshold;
     * soundTimer and blockTimer count toward their 20- and 5-tick periods.
     */
    private int movementTimer = 200, soundTimer = 0, blockTimer = 0;
    /**
     * Climbs to TIEMPO_FORMACION and then stays there; movement, physics, orbit and block work
     * wait until it gets there.
     */
    private int formationTicks = 0;

    /**
     * Null until updateMovement picks the first target.
     */
    private net.minecraft.class_243 moveTarget = null;
    /**
     * Blocks moved per tick; each retarget replaces it with a value from 0.15 to 0.3.
     */
    private double currentSpeed = 0.15;
    /**
     * Set to five times the category height, truncated to an int, so a height of 35 gives 175
     * ticks of formation.
     */
    private int TIEMPO_FORMACION;

    /* ── Cooldowns ojo ── */
    private final Map<UUID, Integer> insideEyeTicks = new HashMap<>();
    /**
     * Entity UUID to the age at which it was flung out of the eye; for the next 200 ticks
     * applyTornadoPhysics skips that entity completely.
     */
    private final Map<UUID, Integer> ejectCooldown = new HashMap<>();

    /**
     * Two-argument form that gives an F3 tornado.
     */
    public TornadoEntity(net.minecraft.class_1299<?> type, net.minecraft.class_1937 world) {
        this(type, world, TornadoCategory.F3);
    }

    public TornadoEntity(net.minecraft.class_1299<?> type, net.minecraft.class_1937 world, TornadoCategory category) {
        super(type, world);
        this.category = category;
        this.field_5960 = false;
        // Because this is an enum switch expression with no default, a new category constant needs
        // a case here or the class will not compile.
        this.minDuration = switch (category) {
            case F0 -> 600;   // 30 seg
            case F1 -> 900;   // 45 seg
            case F2 -> 1200;  // 60 seg
            case F3 -> 1800;  // 90 seg
        };
        this.TIEMPO_FORMACION = (int)(category.height * 5);
    }

    /* ── Polymer ── */
    @Override
    public net.minecraft.class_1299<?> getPolymerEntityType(PacketContext ctx) {
        // Clients are sent this vanilla type in place of the custom entity, so all visuals come
        // from the particles and sounds sent in the tick.
        return net.minecraft.class_1299.field_33456;
    }

    @Override
    public boolean method_64397(net.minecraft.class_3218 world,
                                net.minecraft.class_1282 source, float amount) { return false; }

    @Override protected void method_5693(net.minecraft.class_2945.class_9222 builder) {}
    /**
     * The read override assigns nothing, so after a load every field keeps the value the
     * constructor gave it.
     */
    @Override protected void method_5749(net.minecraft.class_11368 nbt) {}
    @Override protected void method_5652(net.minecraft.class_11372 nbt) {}

    /* ── Sender total ── */
    private void spawnFar(net.minecraft.class_3218 world, net.minecraft.class_2394 p,
                          double x, double y, double z,
                          int count, double dx, double dy, double dz, double vel) {
        // Single exit for all particles, so every emitter shares the same two true flags passed to
        // method_14199.
        world.method_14199(p, true, true, x, y, z, count, dx, dy, dz, vel);
    }

    /* ── TICK PRINCIPAL ── */
    @Override
    public void method_5773() {
        // Returns at once unless the world is a class_3218, the type every helper below takes.
        if (!(this.method_73183() instanceof net.minecraft.class_3218 world)) return;

        if (this.category == null) this.category = TornadoCategory.F3;
        this.age++;

        if (this.formationTicks < TIEMPO_FORMACION) this.formationTicks++;

        // After minDuration, a removal roll runs every 200 ticks with a 15% chance. For F0 (600),
        // disappearTimer starts counting at age 601 and first reaches 200 at age 800. The wait
        // after minDuration averages about 200 / 0.15 ≈ 1333 ticks.
        if (this.age > this.minDuration) {
            this.disappearTimer++;
            if (this.disappearTimer >= 200) {
                this.disappearTimer = 0;
                if (world.method_8409().method_43057() < 0.15F) {
                    // Orbit items are cleared here and again in the method_5650 override, which
                    // then finds an empty list; the return skips the rest of the tick for the
                    // removed entity.
                    removeOrbitEntities(world);
                    this.method_5650(net.minecraft.class_1297.class_5529.field_26999);
                    return;
                }
            }
        }

        // Las físicas esperan a que esté FORMADO
        if (isFullyFormed()) {
            // Order matters: the horizontal step comes first, so followTerrain samples the ground
            // under the new spot, and physics and blocks then use the corrected position.
            updateMovement(world);
            followTerrain(world);
            applyTornadoPhysics(world);
            // F0 tornadoes get no orbiting items.
            if (this.category != TornadoCategory.F0) spawnOrUpdateOrbitEntities(world);

            // blockTimer advances only while formed, so the block pass runs on every fifth formed
            // tick.
            this.blockTimer++;
            if (this.blockTimer >= 5) {
                this.blockTimer = 0;
                destroyAndMarkBlocks(world);
            }
        }
        // Particles and sound run every tick, including during formation; this is what draws the
        // funnel while it grows.
        spawnTornadoParticles(world);

        this.soundTimer++;
        if (this.soundTimer >= 20) {
            this.soundTimer = 0;
            playWindSound(world);
        }
    }

    @Override
    public void method_5650(net.minecraft.class_1297.class_5529 reason) {
        // Cleans up orbit items on every removal reason, not only on the random end of life.
        if (this.method_73183() instanceof net.minecraft.class_3218 sw) {
            removeOrbitEntities(sw);
        }
        super.method_5650(reason);
    }

    private boolean isFullyFormed() {
        return formationTicks >= TIEMPO_FORMACION;
    }

    /* ─────────────────────────────────────────────
       PARTÍCULAS
    ───────────────────────────────────────────── */
    private void spawnTornadoParticles(net.minecraft.class_3218 world) {
        final double H = category.height;
        // progreso runs from 0 to 1 over formation, and alturaFunnel is the height below which
        // funnel particles are withheld. With H = 35 and 175 formation ticks, 70 ticks give 0.4
        // and a cutoff of 21, so the funnel appears from the top down.
        double progreso = Math.min(1.0, (double) formationTicks / TIEMPO_FORMACION);
        double alturaFunnel = H * (1.0 - progreso);
        // World time turns the spiral and the wings each tick without any stored angle.
        long t = world.method_75260();

        // 1. Embudo en espiral (Solo por encima del alturaFunnel)
        int steps = (category == TornadoCategory.F0 || category == TornadoCategory.F1) ? 200 : 350;
        for (int i = 0; i < steps; i++) {
            // Points are spaced evenly up the height; for example, 350 steps at H = 35 gives 0.1
            // blocks apart.
            double height = i * (H / steps);
            if (height < alturaFunnel) continue;

            double baseR = 4.0;
            double topR  = 18.0 * (H / 35.0);
            // Radius widens linearly from 4 at the base to topR at the top. With H = 35, topR is
            // 18, so a point at height 17.5 sits at 11.
            double r     = baseR + (height / H) * (topR - baseR);
            // The angle gains 0.8 rad per tick and 0.4 rad per step, giving a spiral that rotates
            // over time.
            double angle = t * 0.8 + i * 0.4;

            spawnFar(world, net.minecraft.class_2398.field_17430,
                    this.method_23317() + Math.cos(angle) * r, this.method_23318() + height, this.method_23321() + Math.sin(angle) * r,
                    5, 0.4, -0.6, 0.4, 0.0);
        }

        // 2. Turbulencia interna (Solo caerán por encima del alturaFunnel)
        int interiorCount = (category == TornadoCategory.F0 || category == TornadoCategory.F1) ? 25 : 50;
        // Heights are random over the full H, so during formation the points that land below the
        // cutoff are dropped and fewer are drawn.
        for (int i = 0; i < interiorCount; i++) {
            double h     = world.method_8409().method_43058() * H;
            if (h < alturaFunnel) continue;

            // Interior points stay within the eye radius plus 2 blocks.
            double r     = world.method_8409().method_43058() * (category.eyeRadius + 2.0);
            double a     = world.method_8409().method_43058() * Math.PI * 2;

            spawnFar(world, net.minecraft.class_2398.field_17430,
                    this.method_23317() + Math.cos(a) * r, this.method_23318() + h, this.method_23321() + Math.sin(a) * r,
                    2, 0.5, -0.2, 0.5, 0.0);
        }

        // 3. Techo nubes (Efecto base para los embudos empezando desde el inicio)
        for (int i = 0; i < 50; i++) {
            // The cloud disc sits at height H from the first tick and is not limited by formation;
            // its radius reaches 30 at H = 35.
            double a      = world.method_8409().method_43058() * Math.PI * 2;
            double r      = world.method_8409().method_43058() * 30.0 * (H / 35.0);
            spawnFar(world, net.minecraft.class_2398.field_17430,
                    this.method_23317() + Math.cos(a) * r, this.method_23318() + H, this.method_23321() + Math.sin(a) * r,
                    4, 3.0, -1.0, 3.0, 0.0);
        }

        // 4. Tierra capturada y alas (Solo se ejecutan y aparecen si ya terminó de formarse)
        if (isFullyFormed()) {
            for (int i = 0; i < 30; i++) {
                double angle   = world.method_8409().method_43058() * Math.PI * 2;
                double radius  = category.suctionRadius * world.method_8409().method_43058();
                double px = this.method_23317() + Math.cos(angle) * radius;
                double pz = this.method_23321() + Math.sin(angle) * radius;

                // Debris starts on the heightmap surface within suctionRadius, up to 1.5 blocks
                // above it.
                int pY = world.method_8624(net.minecraft.class_2902.class_2903.field_13197, (int) Math.floor(px), (int) Math.floor(pz));
                double py = pY + world.method_8409().method_43058() * 1.5;
                net.minecraft.class_243 dir = new net.minecraft.class_243(this.method_23317() - px, 0, this.method_23321() - pz).method_1029();

                // With a count of 0, the three spread values act as a direction scaled by the last
                // argument, so each debris particle moves toward the centre at 0.6.
                spawnFar(world, net.minecraft.class_2398.field_11204, px, py, pz, 0, dir.field_1352, 0.2, dir.field_1350, 0.6);
            }
            spawnWingDust(world);
        }
    }

    private void spawnWingDust(net.minecraft.class_3218 world) {
        long t       = world.method_75260();
        // Two arms half a turn apart rotate 0.03 rad per tick; their length scales with height, so
        // 10 blocks at H = 35.
        double wingLen = 10.0 * (category.height / 35.0);
        double baseAngle = t * 0.03;

        for (int wing = 0; wing < 2; wing++) {
            double wingAngle = baseAngle + wing * Math.PI;
            for (int i = 1; i <= 8; i++) {
                // Point i sits i/8 along the arm; further out it spreads sideways up to 3.5 and
                // lowers from 3.5 blocks above the surface to 0 at the tip.
                double progress = i / 8.0;
                double dist     = progress * wingLen;
                double spread   = progress * 3.5;
                double height   = (1.0 - progress) * 4.0;

                // The random term moves each point sideways, perpendicular to the arm direction,
                // by up to half the spread on either side.
                double px = this.method_23317() + Math.cos(wingAngle) * dist
                        + Math.cos(wingAngle + Math.PI / 2) * (world.method_8409().method_43058() - 0.5) * spread;
                double pz = this.method_23321() + Math.sin(wingAngle) * dist
                        + Math.sin(wingAngle + Math.PI / 2) * (world.method_8409().method_43058() - 0.5) * spread;

                int pY = world.method_8624(net.minecraft.class_2902.class_2903.field_13197, (int) Math.floor(px), (int) Math.floor(pz));
                double py = pY + height + world.method_8409().method_43058() * 0.5;
                double vx = Math.cos(wingAngle) * 0.08 * progress;
                double vz = Math.sin(wingAngle) * 0.08 * progress;

                spawnFar(world, net.minecraft.class_2398.field_17430,
                        px, py, pz, 3, 0.3, -0.3, 0.3, 0.0);
            }
        }
    }

    /* ─────────────────────────────────────────────
       ÓRBITA
    ───────────────────────────────────────────── */
    private void spawnOrUpdateOrbitEntities(net.minecraft.class_3218 world) {
        // Items are spawned only when the list is empty. That happens on the first formed tick and
        // after each clear. The list lives only in memory; the write override, method_5652, stores
        // nothing.
        if (orbitUUIDs.isEmpty()) {
            // Spawned at the tornado's base plus 2; the positioning loop below moves each item
            // into its slot.
            for (int i = 0; i < ORBIT_COUNT; i++) {
                net.minecraft.class_1542 item = new net.minecraft.class_1542(world,
                        this.method_23317(), this.method_23318() + 2.0, this.method_23321(),
                        ORBIT_ITEMS[i % ORBIT_ITEMS.length].method_7972());
                item.method_5875(true);
                item.method_6982(32767);
                item.method_5684(true);
                world.method_8649(item);
                // The UUID is recorded only after the item is added, so the list matches items
                // handed to the world.
                orbitUUIDs.add(item.method_5667());
            }
        }

        // An 80-block box centred on the tornado; an item outside it is not found and is not moved
        // that tick.
        net.minecraft.class_238 box = net.minecraft.class_238.method_30048(
                new net.minecraft.class_243(this.method_23317(), this.method_23318(), this.method_23321()), 80, 80, 80);

        // Each UUID gets its own scan of the box, so the cost is the orbit count times the number
        // of entities nearby.
        for (int i = 0; i < orbitUUIDs.size(); i++) {
            UUID uuid = orbitUUIDs.get(i);
            for (net.minecraft.class_1297 e : world.method_8335(this, box)) {
                if (!e.method_5667().equals(uuid)) continue;

                // Slots are stacked up the funnel: slot 0 at 0.15 of the height, slot 5 at 0.15 +
                // 5/6 × 0.65 ≈ 0.69. At height 35 that is 5.25 to about 24.2 blocks.
                double hFrac  = 0.15 + (i / (double) ORBIT_COUNT) * 0.65;
                double orbitH = category.height * hFrac;
                double orbitR = category.eyeRadius + 1.0;
                // All items turn 0.15 rad per tick and are spaced 60 degrees apart.
                double itemAngle = world.method_75260() * 0.15 + (2 * Math.PI * i / ORBIT_COUNT);
                e.method_23327(this.method_23317() + Math.cos(itemAngle) * orbitR,
                        this.method_23318() + orbitH,
                        this.method_23321() + Math.sin(itemAngle) * orbitR);
                // The item's velocity is set to the zero vector, so between repositionings it does
                // not drift off its slot.
                e.method_18799(net.minecraft.class_243.field_1353);
                break;
            }
        }
    }

    private void removeOrbitEntities(net.minecraft.class_3218 world) {
        // A 200-block box, larger than the orbit box, so that items moved farther away are still
        // found for removal.
        net.minecraft.class_238 box = net.minecraft.class_238.method_30048(
                new net.minecraft.class_243(this.method_23317(), this.method_23318(), this.method_23321()), 200, 200, 200);
        for (UUID uuid : orbitUUIDs) {
            for (net.minecraft.class_1297 e : world.method_8335(this, box)) {
                if (e.method_5667().equals(uuid)) {
                    e.method_5650(net.minecraft.class_1297.class_5529.field_26999);
                    break;
                }
            }
        }
        // Clearing lets spawnOrUpdateOrbitEntities spawn a fresh set on the next formed tick, even
        // for items that were not found.
        orbitUUIDs.clear();
    }

    /* ─────────────────────────────────────────────
       FÍSICA
    ───────────────────────────────────────────── */
    private void applyTornadoPhysics(net.minecraft.class_3218 world) {
        // Nothing in this pass applies unless the category pulls animals or players.
        if (!category.suctionAnimals && !category.suctionPlayers) return;
        // Square search from 5 blocks below the base to 10 above the top; the circular radius
        // check below trims its corners.
        net.minecraft.class_238 area = new net.minecraft.class_238(
                this.method_23317() - category.suctionRadius, this.method_23318() - 5,
                this.method_23321() - category.suctionRadius,
                this.method_23317() + category.suctionRadius, this.method_23318() + category.height + 10,
                this.method_23321() + category.suctionRadius);

        for (net.minecraft.class_1297 entity : world.method_8335(this, area)) {
            if (!(entity instanceof net.minecraft.class_1309 living)) continue;
            if (entity instanceof net.minecraft.class_1542 ie && orbitUUIDs.contains(ie.method_5667())) continue;

            // Entities under cover are left alone for this tick.
            if (isUnderRoof(entity, world)) continue;

            boolean isPlayer = entity instanceof net.minecraft.class_3222;
            // Players, class_1429 instances and non-player class_1308 instances are the only kinds
            // handled; any other living entity is skipped.
            boolean isAnimal = entity instanceof net.minecraft.class_1429
                    || (entity instanceof net.minecraft.class_1308 && !isPlayer);

            if ((isPlayer && !category.suctionPlayers) || (isAnimal && !category.suctionAnimals) || (!isPlayer && !isAnimal)) continue;

            double dx2 = this.method_23317() - entity.method_23317();
            double dz2 = this.method_23321() - entity.method_23321();
            // Horizontal distance only. A corner of the search square lies suctionRadius × √2 away
            // and fails the radius test.
            double distH = Math.sqrt(dx2 * dx2 + dz2 * dz2);

            if (distH > category.suctionRadius) continue;

            // Falls back to the zero vector when the entity stands on the axis, instead of
            // normalising a zero-length vector.
            net.minecraft.class_243 dirCent = distH > 0 ? new net.minecraft.class_243(dx2, 0, dz2).method_1029() : net.minecraft.class_243.field_1353;
            double relH = entity.method_23318() - this.method_23318();

            // ── Cooldown tras expulsión ──
            if (ejectCooldown.containsKey(entity.method_5667())) {
                // An entity ejected less than 200 ticks ago is ignored; once that passes, its
                // entry is dropped and it is handled normally again.
                if (this.age - ejectCooldown.get(entity.method_5667()) < 200) continue;
                ejectCooldown.remove(entity.method_5667());
            }

            if (distH > category.eyeRadius) {
                // FASE 1 — Succión
                double lift = living.method_24828() ? 0.30 : 0.10;
                living.method_5762(dirCent.field_1352 * 0.15, lift, dirCent.field_1350 * 0.15);
                living.field_6017 = 0;
                // Players are also sent a class_2743 built from themselves after the change.
                if (entity instanceof net.minecraft.class_3222 player)
                    player.field_13987.method_14364(new net.minecraft.class_2743(player));
                continue;
            }

            // FASE 2 — Expulsión inmediata al entrar en el ojo
            UUID uid = entity.method_5667();
            // On reaching the eye, the entity is thrown in a random horizontal direction at 4.0
            // and 2.5 to 3.5 upward, which sends it back past the eye radius.
            double ejectAngle = world.method_8409().method_43058() * Math.PI * 2;
            living.method_18800(Math.cos(ejectAngle) * 4.0, 2.5 + world.method_8409().method_43058(), Math.sin(ejectAngle) * 4.0);
            // Starts the 200-tick grace period checked above.
            ejectCooldown.put(uid, this.age);
            insideEyeTicks.remove(uid);
            if (entity instanceof net.minecraft.class_3222 sp) sp.field_13987.method_14364(new net.minecraft.class_2743(sp));
        }

        // Keeps insideEyeTicks only for UUIDs still found in the search area.
        insideEyeTicks.keySet().retainAll(
                world.method_8335(this, area).stream()
                        .map(net.minecraft.class_1297::method_5667)
                        .collect(java.util.stream.Collectors.toSet()));
        // Expired cooldowns are pruned here as well, so entities that left the area do not stay in
        // the map.
        ejectCooldown.entrySet().removeIf(e -> this.age - e.getValue() >= 200);
    }

    /* ─────────────────────────────────────────────
       BLOQUES
    ───────────────────────────────────────────── */
    private void destroyAndMarkBlocks(net.minecraft.class_3218 world) {
        // Only an F0 with none of the three break flags takes this grass-only path with radius 3;
        // any other category or flag set runs the full pass.
        if (!category.breaksFlowers && !category.breaksTorches && !category.breaksLeaves
                && category == TornadoCategory.F0) {
            markGrass(world, 3);
            return;
        }

        int bx = (int) Math.floor(this.method_23317()), by = (int) this.method_23318(), bz = (int) Math.floor(this.method_23321());
        int r = category.destructionRadius;

        // Expires old grass entries before marking, so spots past 200 ticks can be changed again.
        grassCooldown.entrySet().removeIf(e -> this.age - e.getValue() >= GRASS_COOLDOWN);

        // Square loop filtered to a disc; with r = 2 that is 13 columns.
        for (int x = bx - r; x <= bx + r; x++)
            for (int z = bz - r; z <= bz + r; z++) {
                double dist = Math.sqrt((x - bx) * (x - bx) + (z - bz) * (z - bz));
                if (dist > r) continue;

                // Six layers, from one below the base to four above it.
                for (int y = by - 1; y <= by + 4; y++) {
                    net.minecraft.class_2338 pos = new net.minecraft.class_2338(x, y, z);
                    net.minecraft.class_2248 block = world.method_8320(pos).method_26204();

                    // The first matching branch wins, so each block is handled at most once per
                    // pass.
                    if (category.breaksLeaves && LEAVES.contains(block)) {
                        world.method_22352(pos, false);
                    } else if (category.breaksFlowers && FLOWERS.contains(block)) {
                        world.method_22352(pos, false);
                    } else if (category.breaksTorches && TORCHES.contains(block)) {
                        world.method_22352(pos, false);
                    } else if (category == TornadoCategory.F3 && GLASS.contains(block)) {
                        world.method_22352(pos, false);
                    } else if (category.breaksFlowers && block == net.minecraft.class_2246.field_10362) {
                        // This replacement is tied to the flowers flag and uses the same block
                        // that grass marking places.
                        world.method_8501(pos, net.minecraft.class_2246.field_10566.method_9564());
                    }
                }

                // Grass is marked only on the ground layer, one below the base, and within 60% of the
                // radius, so r = 10 gives 6.
                markGrassAt(world, new net.minecraft.class_2338(x, by - 1, z), dist, r * 0.6);
            }
    }

    /**
     * Flat disc marking with no block breaking; with radius 3 it visits 29 columns inside the
     * circle.
     */
    private void markGrass(net.minecraft.class_3218 world, int radius) {
        int bx = (int) Math.floor(this.method_23317()), by = (int) this.method_23318(), bz = (int) Math.floor(this.method_23321());
        grassCooldown.entrySet().removeIf(e -> this.age - e.getValue() >= GRASS_COOLDOWN);
        for (int x = bx - radius; x <= bx + radius; x++)
            for (int z = bz - radius; z <= bz + radius; z++) {
                double dist = Math.sqrt((x - bx) * (x - bx) + (z - bz) * (z - bz));
                markGrassAt(world, new net.minecraft.class_2338(x, by - 1, z), dist, radius);
            }
    }

    /**
     * Four gates in order: inside the radius, the block matches, no active cooldown, and a 35%
     * roll. Only a success records a cooldown, so a failed roll can retry on the next pass.
     */
    private void markGrassAt(net.minecraft.class_3218 world, net.minecraft.class_2338 pos, double dist, double grassRadius) {
        if (dist > grassRadius) return;
        if (world.method_8320(pos).method_26204() != net.minecraft.class_2246.field_10219) return;
        // Packs x, y and z into one long, so the map key needs no position object.
        long key = pos.method_10063();
        if (grassCooldown.containsKey(key)) return;
        if (world.method_8409().method_43057() < 0.35f) {
            world.method_8501(pos, net.minecraft.class_2246.field_10566.method_9564());
            grassCooldown.put(key, this.age);
        }
    }

    /* ─────────────────────────────────────────────
       MOVIMIENTO AUTÓNOMO
    ───────────────────────────────────────────── */
    private void updateMovement(net.minecraft.class_3218 world) {
        this.movementTimer++;
        // Retargets every 200 formed ticks, or at once when there is no target.
        if (this.movementTimer >= 200 || moveTarget == null) {
            this.movementTimer = 0;
            // 3 to 6 blocks per second, divided by 20 ticks, gives 0.15 to 0.3 per tick.
            double bps = 3.0 + world.method_8409().method_43058() * 3.0;
            currentSpeed = bps / 20.0;
            moveTarget = pickNewTarget(world);
        }
        if (moveTarget == null) return;
        double dx = moveTarget.field_1352 - this.method_23317(), dz = moveTarget.field_1350 - this.method_23321();
        double d = Math.sqrt(dx * dx + dz * dz);
        // Stops within 0.3 blocks and caps the step at the remaining distance. At d = 1.0 and
        // speed 0.3 it moves 0.3; the height is left to followTerrain.
        if (d > 0.3) {
            double s = Math.min(currentSpeed, d);
            this.method_23327(this.method_23317() + dx / d * s, this.method_23318(), this.method_23321() + dz / d * s);
        }
    }

    private net.minecraft.class_243 pickNewTarget(net.minecraft.class_3218 world) {
        // Only players for which method_7325 is false can be chosen as centres.
        java.util.List<net.minecraft.class_3222> players = world.method_18456().stream()
                .filter(p -> !p.method_7325()).toList();

        double cx, cz;
        // With no eligible player, targets scatter around world origin.
        if (players.isEmpty()) {
            cx = 0.0;
            cz = 0.0;
        } else {
            net.minecraft.class_3222 t = players.get(world.method_8409().method_43048(players.size()));
            cx = t.method_23317();
            cz = t.method_23321();
        }

        double a = world.method_8409().method_43058() * Math.PI * 2;
        // A random point up to 30 blocks from the chosen centre, in a random direction.
        double d = world.method_8409().method_43058() * 30.0;
        double tx = cx + Math.cos(a) * d;
        double tz = cz + Math.sin(a) * d;

        // The target's height comes from the heightmap, but updateMovement reads only its
        // horizontal parts.
        return new net.minecraft.class_243(tx,
                world.method_8624(net.minecraft.class_2902.class_2903.field_13197, (int) Math.floor(tx), (int) Math.floor(tz)), tz);
    }

    /* ─────────────────────────────────────────────
       TERRENO
    ───────────────────────────────────────────── */
    private void followTerrain(net.minecraft.class_3218 world) {
        int topY = world.method_8624(net.minecraft.class_2902.class_2903.field_13197,
                (int) Math.floor(this.method_23317()), (int) Math.floor(this.method_23321()));
        // Climbs or sinks toward the surface by at most 0.5 per tick. With the top at 70 and the
        // tornado at 68, it moves to 68.5; within 0.5 it snaps exactly.
        double diff = topY - this.method_23318();
        this.method_23327(this.method_23317(), this.method_23318() + Math.signum(diff) * Math.min(Math.abs(diff), 0.5),
                this.method_23321());
    }

    /* ─────────────────────────────────────────────
       UTILIDADES
    ───────────────────────────────────────────── */
    private boolean isUnderRoof(net.minecraft.class_1297 entity, net.minecraft.class_3218 world) {
        net.minecraft.class_2338 base = entity.method_24515();
        // Scans up to 20 blocks above the entity's block, capped by method_31600. An entity at y
        // 64 checks 65 to 84, and any block where method_26212 is true counts as cover.
        int maxY = Math.min(base.method_10264() + 20, world.method_31600());
        for (int y = base.method_10264() + 1; y <= maxY; y++) {
            net.minecraft.class_2338 c = new net.minecraft.class_2338(base.method_10263(), y, base.method_10260());
            if (world.method_8320(c).method_26212(world, c)) return true;
        }
        return false;
    }

    /* ─────────────────────────────────────────────
       SONIDO AMBIENTAL + SILBIDO LEJANO
    ───────────────────────────────────────────── */
    private void playWindSound(net.minecraft.class_3218 world) {
        for (net.minecraft.class_3222 player : world.method_18456()) {
            double dist = player.method_5649(this.method_23317(), this.method_23318(), this.method_23321());
            // dist is a squared distance, so 3600 is 60 blocks squared and the volume takes its
            // root. Volume falls linearly from 1.0 at the player's spot to a floor of 0.05 past 57
            // blocks. At 30 blocks it is 1 - 30/60 = 0.5.
            if (dist > 3600) continue;

            float vol = (float) Math.max(0.05, 1.0 - Math.sqrt(dist) / 60.0);
            // Pitch varies per player and per cycle between 0.35 and 0.6.
            float pitch = 0.35f + world.method_8409().method_43057() * 0.25f;

            double px = player.method_23317(), py = player.method_23318(), pz = player.method_23321();

            // Each sound is played at the player's own position, so loudness comes from vol and
            // not from the sound's distance.
            world.method_60511(null, px, py, pz,
                    net.minecraft.class_3417.field_49044, net.minecraft.class_3419.field_15252, vol, pitch);
            world.method_43128(null, px, py, pz,
                    net.minecraft.class_3417.field_14946, net.minecraft.class_3419.field_15252, vol * 0.6f, 0.8f);
            world.method_43128(null, px, py, pz,
                    net.minecraft.class_3417.field_14572, net.minecraft.class_3419.field_15252, vol * 0.5f, 0.5f);

            // Extra layers are random per player each cycle: 40% for one and 10% for the other,
            // each scaled from the same vol.
            if (world.method_8409().method_43057() < 0.4f)
                world.method_43128(null, px, py, pz,
                        net.minecraft.class_3417.field_15211, net.minecraft.class_3419.field_15245, vol * 0.4f, 0.7f);

            if (world.method_8409().method_43057() < 0.10f)
                world.method_43128(null, px, py, pz,
                        net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15252, vol * 0.35f, 0.5f);
        }
    }
}
