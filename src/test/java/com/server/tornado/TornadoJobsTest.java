/*
 * Drives the tornado mod through ExampleServer.start() and checks each behaviour from outside: a
 * test joins players, types commands, runs ticks, then asserts on the entities, blocks, particles,
 * sounds and sent packets the world records. The private helpers all read the world field that
 * start sets, so a test that calls start a second time is checking the new server. tornado()
 * asserts on every call that the overworld holds at most one tornado, so each lookup also checks
 * that spawning replaces rather than adds. Tick counts sit on the phase edges the assertions pin
 * down, such as the 70 ticks an F1 takes before it pulls or carries anything.
 */
package com.server.tornado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.server.tornado.entity.TornadoEntity;
import com.server.tornado.manager.TornadoPersistentState;
import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;
import example.ExampleServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import xyz.nucleoid.packettweaker.PacketContext;

/** One test a job of shared/JOBS.md, through the example's start, then the rules the jobs rest on. */
class TornadoJobsTest {

    private ExampleServer s;
    /**
     * Set by every start call and read by the helpers, so after a second start they see only the
     * new server's overworld.
     */
    private class_3218 world;

    /**
     * Each test passes its own seed, and a test that restarts passes the same seed again, as job10
     * and job13 do.
     */
    private void start(long seed) throws Exception {
        s = ExampleServer.start();
        world = s.overworld;
        world.method_8409().setSeed(seed);
    }

    private TornadoEntity tornado() {
        // Searches only the overworld, and the assertion makes every lookup check that at most one
        // tornado exists; gives null when there is none, which tests compare against directly.
        List<? extends TornadoEntity> all = world.method_18198(ModEntities.TORNADO, e -> true);
        assertTrue(all.size() <= 1);
        return all.isEmpty() ? null : all.getFirst();
    }

    private List<class_1542> items() {
        // Returns an unmodifiable snapshot of the class_1542 entities, so a test that ticks
        // afterwards must call items() again to see changes.
        return world.entities.stream().filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
    }

    /** Op Steve at x, z spawns a tornado of the category there. */
    private class_3222 spawnAtSteve(String category, double x, double z) {
        // The true flag gives the join the right to use the command: Bob in job06, joined with
        // false, is refused.
        class_3222 steve = s.join(world, "Steve", x, z, true);
        // Only the last output line is checked because a spawn without a category prints the drawn
        // category first, as job02 shows.
        assertTrue(s.type(steve, "/tornado spawn " + category).getLast().contains("spawneado"));
        return steve;
    }

    private class_1429 animal(double x, double z) {
        // Made and placed like the tornado in job01, then added with method_8649; the pull tests
        // compare its method_18798() against class_243.field_1353 by identity to tell whether
        // anything touched it.
        class_1429 cow = s.place(class_1299.field_6085.method_5883(world), x, z);
        world.method_8649(cow);
        return cow;
    }

    private class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    private void set(int x, int y, int z, class_2248 block) {
        world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    private List<class_2338> dirtSet() {
        // Only positions stored in world.blocks are seen: job09 finds that map empty after 69
        // ticks with a tornado present, so ground that was never written does not show up here.
        return world.blocks.entrySet().stream().filter(e -> e.getValue().method_26204() == class_2246.field_10566)
                .map(Map.Entry::getKey).toList();
    }

    /** On the ground layer and within radius of the tornado's base column. */
    private boolean onGroundWithin(class_2338 p, double radius) {
        // Floors the tornado's current position to its column, so the radius is measured from
        // where it stands at the time of the check, not where it spawned. Example with the tornado
        // at (0.4, 64, 0.7): column (0, 0); (9, 63, 0) gives 9 and passes for radius 9, (7, 63, 6)
        // gives about 9.22 and fails.
        int bx = (int) Math.floor(tornado().method_23317()), bz = (int) Math.floor(tornado().method_23321());
        return p.method_10264() == 63 && Math.hypot(p.method_10263() - bx, p.method_10260() - bz) <= radius;
    }

    private static double horizontal(class_1297 a, double x, double z) {
        return Math.hypot(a.method_23317() - x, a.method_23321() - z);
    }

    @Test
    void job01StartRegistersTheTypeTheCommandAndTheTick() throws Exception {
        start(1);
        // Looking the id up in the registry must give back the very object in ModEntities, not a
        // second registration.
        assertSame(ModEntities.TORNADO, class_7923.field_41177.method_10223(class_2960.method_60655("servertornado", "tornado")));
        assertTrue(PolymerEntityUtils.isRegisteredEntityType(ModEntities.TORNADO));

        // Made through the entity type rather than the command and placed at height 64, so the
        // highest particle at 99 is 35 above its base.
        TornadoEntity made = ModEntities.TORNADO.method_5883(world);
        made.method_23327(0, 64, 0);
        world.method_8649(made);
        s.tick(1);
        // The cloud ceiling sits at the funnel's height, 35 for F3.
        assertEquals(99, world.particles.stream().mapToDouble(p -> p.y()).max().orElseThrow());

        // After the reload the command must still run, and the spawned tornado must replace the
        // hand-made one; tornado() would fail its at-most-one check if both remained.
        s.server.reloadCommands();
        spawnAtSteve("F0", 5, 5);
        assertNotSame(made, tornado());
    }

    @Test
    void job02SpawnByPlayerAnnouncesARandomCategoryAndReplacesTheOldTornado() throws Exception {
        start(2);
        class_3222 steve = s.join(world, "Steve", 10.5, 20.25, true);
        List<String> said = s.type(steve, "tornado spawn");
        // The first line ends with the drawn category, so its last two characters are read: a line
        // ending in F2 gives F2, which the second line must then name.
        String category = said.getFirst().substring(said.getFirst().length() - 2);
        assertTrue(said.getFirst().startsWith("§7Categoría elegida al azar: "));
        assertTrue(said.get(1).endsWith(category + "§r§6 spawneado en tu posición!"));
        TornadoEntity first = tornado();
        // The tornado stands exactly at the typed position, with 64 as its height.
        assertEquals(List.of(10.5, 64.0, 20.25), List.of(first.method_23317(), first.method_23318(), first.method_23321()));

        // A second spawn, with a new draw, must replace the first tornado rather than add another.
        s.type(steve, "tornado spawn");
        assertNotSame(first, tornado());
    }

    @Test
    void job03SpawnOfANamedCategoryInAnyCase() throws Exception {
        start(3);
        class_3222 steve = s.join(world, "Steve", 0, 0, true);
        // Lower-case f3 is accepted and printed as F3, and a named category prints a single line,
        // without the line for a drawn category.
        assertEquals(List.of("§6🌪 Tornado §l§cF3§r§6 spawneado en tu posición!"), s.type(steve, "tornado spawn f3"));
        assertEquals(0, horizontal(tornado(), 0, 0));
    }

    @Test
    void job04SpawnAtANamedPlayerFromTheConsole() throws Exception {
        start(4);
        s.join(world, "Alex", -30.5, 12, false);
        // A null source is the console, which may name any player; the tornado is put at Alex's
        // position even though Alex has no command rights.
        assertEquals(List.of("§6🌪 Tornado §l§aF1§r§6 spawneado en la posición de §lAlex§r§6!"),
                s.type(null, "tornado spawn F1 Alex"));
        assertEquals(0, horizontal(tornado(), -30.5, 12));

        s.join(s.server.method_3847(class_1937.field_25180), "Nico", 5, 5, false);
        // Nico is outside the overworld, so the spawn is refused and the earlier tornado at Alex's
        // position stays where it was.
        assertEquals(List.of("error: §cLos tornados solo pueden spawnear en el Overworld."),
                s.type(null, "tornado spawn F1 Nico"));
        assertEquals(0, horizontal(tornado(), -30.5, 12));
    }

    @Test
    void job05DeleteFromAnyWorldRemovesTheTornadoAndItsItems() throws Exception {
        start(5);
        spawnAtSteve("F1", 0, 0);
        // Seventy ticks let the F1 finish forming, after which its six items exist, as job09 also
        // shows.
        s.tick(70);
        assertEquals(6, items().size());
        class_3222 nico = s.join(s.server.method_3847(class_1937.field_25180), "Nico", 0, 0, true);
        // Deleting works from a player in another world; it must remove the tornado and all its
        // items, and a second delete then reports that none is active.
        assertEquals(List.of("§aTornado eliminado correctamente."), s.type(nico, "tornado delete"));
        assertEquals(null, tornado());
        assertEquals(List.of(), items());
        assertEquals(List.of("error: §cNo hay ningún tornado activo."), s.type(nico, "tornado delete"));
    }

    @Test
    void job06OnlyTheConsoleAndOperatorsMayUseTheCommand() throws Exception {
        start(6);
        class_3222 bob = s.join(world, "Bob", 0, 0, false);
        // A player joined without rights gets the dispatcher's unknown-command error, because the
        // requirement hides the node, while the console passes it and gets the command's own
        // reply.
        assertTrue(s.type(bob, "tornado delete").getFirst().startsWith("error: Unknown or incomplete command"));
        assertEquals(List.of("error: §cNo hay ningún tornado activo."), s.type(null, "tornado delete"));
    }

    @Test
    void job07SuggestionsForCategoriesAndOnlinePlayers() throws Exception {
        start(7);
        class_3222 steve = s.join(world, "Steve", 0, 0, true);
        s.join(world, "Alex", 0, 0, false);
        // Categories come in order F0 to F3; players follow in the order they joined, and the
        // typed 'a' matches Alex because the builder compares in lower case.
        assertEquals(List.of("F0", "F1", "F2", "F3"), s.suggest(steve, "tornado spawn "));
        assertEquals(List.of("Steve", "Alex"), s.suggest(steve, "tornado spawn F2 "));
        assertEquals(List.of("Alex"), s.suggest(steve, "tornado spawn F2 a"));
    }

    @Test
    void job08AStartingStormMaySpawnATornadoNearANonSpectator() throws Exception {
        start(8);
        // Steve is the only non-spectator and lies far from Spec, so measuring from Steve checks
        // which player the spawn was placed near.
        s.join(world, "Steve", -1000.5, -1000.5, false);
        s.join(world, "Spec", 1000, 1000, false).spectator = true;
        // Columns with an even x stand one block higher, so the tornado shows which column it sat on.
        for (int x = -1102; x <= -900; x += 2)
            for (int z = -1101; z <= -900; z++) set(x, 64, z, class_2246.field_10566);
        // Each pass switches thunder off then on, one tick each, giving up to 100 storm starts;
        // the loop stops at the first tornado.
        for (int i = 0; i < 100 && tornado() == null; i++) {
            world.thundering = false;
            s.tick(1);
            world.thundering = true;
            s.tick(1);
        }
        double distance = horizontal(tornado(), -1000.5, -1000.5);
        // The dirt grid covers x from −1102 to −900 and z from −1101 to −900, every point within
        // 100 of Steve.
        assertTrue(distance >= 50 && distance < 100, "distance " + distance);
        // Worked example: x −1049.7 floors to −1050, an even column, so height 65 is expected; x
        // −1050.3 floors to −1051, odd, so 64.
        assertEquals(Math.floorMod((int) Math.floor(tornado().method_23317()), 2) == 0 ? 65 : 64, tornado().method_23318());
    }

    @Test
    void job09FormsThenMayEndAfterItsMinimumTakingItsItems() throws Exception {
        start(9);
        spawnAtSteve("F1", 0, 0);
        class_1429 cow = animal(8, 0);
        // Ticks 1 to 34 run, the particles are cleared, and tick 35 alone is measured.
        s.tick(34);
        world.particles.clear();
        s.tick(1);
        // F1 is 14 high and forms in 70 ticks: at tick 35 its lower edge is at 7.
        assertEquals(71, world.particles.stream().mapToDouble(p -> p.y()).min().orElseThrow(), 0.5);
        // Through tick 69 nothing is done to the world: the tornado stays at the spawn point, the
        // cow keeps its velocity object, and no items, blocks or field_11204 particles appear.
        s.tick(34);
        assertEquals(0, horizontal(tornado(), 0, 0));
        assertSame(class_243.field_1353, cow.method_18798());
        assertTrue(items().isEmpty() && world.blocks.isEmpty());
        assertTrue(world.particles.stream().noneMatch(p -> p.type() == class_2398.field_11204));

        // Tick 70 is the first after forming: the six items appear and the cow gets a new
        // velocity.
        s.tick(1);
        assertEquals(6, items().size());
        assertNotSame(class_243.field_1353, cow.method_18798());

        int age = 70;
        // Ticks on until the tornado is gone, capped at 30000; particles are cleared each tick so
        // the list doesn't grow.
        while (tornado() != null && age < 30000) {
            world.particles.clear();
            s.tick(1);
            age++;
        }
        // The end must fall at 1100 or a later multiple of 200 past 900: 1100, 1300 and 1500 pass,
        // while 1250 or 900 fail.
        assertTrue(age >= 1100 && (age - 900) % 200 == 0, "ended at " + age);
        // Its carried items go with it.
        assertEquals(List.of(), items());
    }

    @Test
    void job10MovesTowardPlayersAndFollowsTheGround() throws Exception {
        start(10);
        class_3222 steve = spawnAtSteve("F0", 0.5, 0.5);
        // A 7 × 7 mound three blocks high around the spawn column, from height 64 to 66.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                for (int y = 64; y <= 66; y++) set(x, y, z, class_2246.field_10566);
        s.tick(49);
        TornadoEntity t = tornado();
        // After 49 ticks the F0 has neither moved nor climbed.
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(t.method_23317(), t.method_23318(), t.method_23321()));

        double[] last = {0, 0};
        for (int tick = 50; tick < 450; tick++) {
            double x = t.method_23317(), y = t.method_23318(), z = t.method_23321();
            s.tick(1);
            double[] step = {t.method_23317() - x, t.method_23321() - z};
            double length = Math.hypot(step[0], step[1]);
            if (tick <= 55) {
                // Worked numbers: tick 50 gives 64.5 and tick 55 gives 67.0, half a block up per
                // tick until it stands on top of the mound.
                assertEquals(64.5 + (tick - 50) * 0.5, t.method_23318());
                assertTrue(length >= 0.15 && length <= 0.30, "step " + length);
            }
            // On every tick: at most 0.30 horizontally and 0.5 vertically, and never more than
            // 30.3 from Steve.
            assertTrue(length <= 0.30 + 1e-9 && Math.abs(t.method_23318() - y) <= 0.5);
            assertTrue(horizontal(steve, t.method_23317(), t.method_23321()) <= 30.3);
            // The step taken on tick 250 must differ from the one on tick 249.
            if (tick == 250) assertNotEquals(List.of(last[0], last[1]), List.of(step[0], step[1]));
            last = step;
        }

        // At -0.5 the tornado stands on column -1, so it climbs the mound that starts there.
        start(10);
        spawnAtSteve("F0", -0.5, -0.5);
        for (int x = -3; x <= -1; x++)
            for (int z = -3; z <= -1; z++)
                for (int y = 64; y <= 66; y++) set(x, y, z, class_2246.field_10566);
        s.tick(50);
        assertEquals(64.5, tornado().method_23318());
    }

    @Test
    void job11PullsAnimalsAndPlayersTowardTheAxisWithLift() throws Exception {
        start(11);
        class_3222 steve = spawnAtSteve("F2", 0, 0);
        // Steve is moved ten blocks away after spawning, so he starts 10 from the axis, as does
        // the cow on the other side.
        steve.method_23327(10, 64, 0);
        class_1429 cow = animal(0, -10);
        s.tick(100);
        TornadoEntity t = tornado();
        for (class_1297 pulled : List.of(steve, cow)) {
            double dx = t.method_23317() - pulled.method_23317(), dz = t.method_23321() - pulled.method_23321();
            double d = Math.hypot(dx, dz);
            // The pull is the unit vector toward the tornado's current axis times 0.15, plus 0.30
            // upward: with the axis 10 blocks toward negative x, x gets −0.15 and z gets 0.
            assertEquals(dx / d * 0.15, pulled.method_18798().field_1352, 1e-9);
            assertEquals(0.30, pulled.method_18798().field_1351, 1e-9);
            assertEquals(dz / d * 0.15, pulled.method_18798().field_1350, 1e-9);
        }
        // The last packet on Steve's connection must be a class_2743 carrying that same velocity
        // object, so a pulled player is sent the new value.
        assertSame(steve.method_18798(), ((class_2743) steve.field_13987.sent.getLast()).velocity);
    }

    @Test
    void job12BreaksWhatItsCategoryAllowsAndTurnsGrassToDirt() throws Exception {
        start(12);
        spawnAtSteve("F2", 0, 0);
        set(3, 64, 0, class_2246.field_10503);
        set(0, 68, 3, class_2246.field_10182);
        set(-3, 65, 0, class_2246.field_10336);
        set(0, 65, -3, class_2246.field_10033);
        set(4, 63, 0, class_2246.field_10362);
        set(0, 69, 0, class_2246.field_10503);
        set(0, 64, 20, class_2246.field_10503);
        s.tick(104);
        // After 104 ticks the expected list reads: the three blocks within 3 of the axis become
        // field_10124, field_10033 at distance 3 stays, field_10362 on the ground becomes
        // field_10566, and field_10503 at height 69 or 20 away stays.
        assertEquals(List.of(class_2246.field_10124, class_2246.field_10124, class_2246.field_10124, class_2246.field_10033,
                        class_2246.field_10566, class_2246.field_10503, class_2246.field_10503),
                List.of(block(3, 64, 0), block(0, 68, 3), block(-3, 65, 0), block(0, 65, -3), block(4, 63, 0),
                        block(0, 69, 0), block(0, 64, 20)));

        // The set ground block at (4, 63, 0) is left out so only converted ground is counted.
        List<class_2338> dirt = dirtSet().stream().filter(p -> !p.equals(new class_2338(4, 63, 0))).toList();
        // About 35% of the ~254 grass blocks within 9 (60% of 15) on the first visit.
        assertTrue(dirt.size() > 60 && dirt.size() < 120, "dirt " + dirt.size());
        // Every converted block must be on the ground layer within 9 of where the tornado stands
        // now.
        assertTrue(dirt.stream().allMatch(p -> onGroundWithin(p, 9)));
    }

    @Test
    void job13SixItemsOrbitTheEyeAtRisingHeights() throws Exception {
        start(13);
        spawnAtSteve("F1", 0, 0);
        s.tick(70);
        TornadoEntity t = tornado();
        List<Double> heights = items().stream().map(i -> i.method_23318() - t.method_23318()).sorted().toList();
        // Worked heights for an F1 of height 14: i = 0 gives 2.1, i = 1 about 3.62, and i = 5
        // about 9.68 above the base, each 4.0 from the axis.
        for (int i = 0; i < 6; i++) assertEquals(14 * (0.15 + i / 6.0 * 0.65), heights.get(i), 1e-9);
        for (class_1542 item : items()) {
            assertEquals(4.0, horizontal(item, t.method_23317(), t.method_23321()), 1e-9);
            assertTrue(item.method_5740() && item.method_5655() && item.pickupDelay() == 32767);
        }

        // With F0, 60 ticks pass without any items, unlike F1.
        start(13);
        spawnAtSteve("F0", 0, 0);
        s.tick(60);
        assertEquals(List.of(), items());
    }

    @Test
    void job14ParticlesEveryTickAndWindSoundsNearPlayers() throws Exception {
        start(14);
        class_3222 near = spawnAtSteve("F3", 0, 0);
        class_3222 mid = s.join(world, "Mid", 30, 0, false);
        class_3222 far = s.join(world, "Far", 70, 0, false);
        // Nothing is heard before tick 20; on tick 20 each player in range gets one field_49044
        // sound at their own x: 1.0 at 0 blocks, 0.5 at 30, none at 70.
        s.tick(19);
        assertEquals(List.of(), world.sounds);
        s.tick(1);
        for (class_3222 player : List.of(near, mid, far)) {
            List<Float> volumes = world.sounds.stream().filter(w -> w.x() == player.method_23317() && w.sound() == class_3417.field_49044)
                    .map(w -> w.volume()).toList();
            assertEquals(player == far ? List.of() : List.of(player == near ? 1.0f : 0.5f), volumes);
        }

        // Ticks 21 to 174 run, then tick 175 alone is counted: 466 field_17430 and 30 field_11204
        // particles, each with force set.
        s.tick(154);
        world.particles.clear();
        s.tick(1);
        assertEquals(466, world.particles.stream().filter(p -> p.type() == class_2398.field_17430).count());
        assertEquals(30, world.particles.stream().filter(p -> p.type() == class_2398.field_11204).count());
        assertTrue(world.particles.stream().allMatch(p -> p.force()));
    }

    @Test
    void job15VanillaClientsSeeAMarkerAndItTakesNoDamage() throws Exception {
        start(15);
        spawnAtSteve("F2", 0, 0);
        assertSame(class_1299.field_33456, tornado().getPolymerEntityType(new PacketContext()));
        assertFalse(tornado().method_64397(world, new class_1282(), 100f));
    }

    @Test
    void job16SavedStateRoundTripsThroughItsCodec() {
        Codec<TornadoPersistentState> codec = TornadoPersistentState.TYPE.codec();
        Object saved = codec.encode(new TornadoPersistentState(42L, true));
        assertEquals(Map.of("lastTornadoDay", 42L, "initialized", true), saved);
        TornadoPersistentState read = codec.decode(saved);
        assertEquals(42L, read.lastTornadoDay);
        assertTrue(read.initialized);
        // Keys missing from the map decode to 0 and false.
        TornadoPersistentState empty = codec.decode(Map.of());
        assertEquals(0L, empty.lastTornadoDay);
        assertFalse(empty.initialized);
    }

    @Test
    void failedCommandsSayWhyAndLeaveTheTornadoInPlace() throws Exception {
        start(20);
        class_3222 steve = spawnAtSteve("F2", 0, 0);
        TornadoEntity first = tornado();
        class_3222 nico = s.join(s.server.method_3847(class_1937.field_25180), "Nico", 0, 0, true);
        // The console can't spawn at itself, so a player is required; only the last output line is
        // checked.
        assertEquals("error: §cEste comando debe ser ejecutado por un jugador.", s.type(null, "tornado spawn").getLast());
        assertEquals(List.of("error: §cCategoría inválida. Usá: F0, F1, F2 o F3."), s.type(steve, "tornado spawn F9"));
        // Nico's F9 gets the overworld message, not the category one, so the world is checked
        // before the category.
        assertEquals(List.of("error: §cLos tornados solo pueden spawnear en el Overworld."), s.type(nico, "tornado spawn F9"));
        assertEquals(List.of("error: §cJugador 'Ghost' no encontrado o no está conectado."),
                s.type(null, "tornado spawn F1 Ghost"));
        // None of the four failures touched the existing tornado.
        assertSame(first, tornado());
    }

    @Test
    void suctionSparesPlayersForF1RoofedEntitiesAndEverythingForF0() throws Exception {
        start(21);
        class_3222 steve = spawnAtSteve("F1", 0, 0);
        steve.method_23327(6, 64, 0);
        class_1429 cow = animal(-6, 0);
        // The second cow gets a field_10566 block six above it at (0, 70, 6), and the assertions
        // show it is then left alone.
        class_1429 roofed = animal(0, 6);
        set(0, 70, 6, class_2246.field_10566);
        s.tick(71);
        assertNotSame(class_243.field_1353, cow.method_18798());
        // After 71 ticks the cow on the open side is pulled, while the F1 leaves Steve's velocity
        // object untouched and sends him nothing.
        assertSame(class_243.field_1353, steve.method_18798());
        assertTrue(steve.field_13987.sent.isEmpty());
        assertSame(class_243.field_1353, roofed.method_18798());

        start(21);
        spawnAtSteve("F0", 0, 0);
        class_1429 beside = animal(6, 0);
        // An F0 pulls nothing: 60 ticks leave the cow at distance 6 unchanged.
        s.tick(60);
        assertSame(class_243.field_1353, beside.method_18798());
    }

    @Test
    void theEyeThrowsOutThenLeavesAloneFor200Ticks() throws Exception {
        start(22);
        class_3222 steve = spawnAtSteve("F2", 0, 0);
        s.tick(99);
        List<Integer> thrown = new ArrayList<>();
        for (int tick = 100; tick < 560; tick++) {
            TornadoEntity t = tornado();
            // Steve is put on the axis before each tick, and a throw is counted whenever the tick
            // swaps in a new velocity object.
            steve.method_23327(t.method_23317(), t.method_23318(), t.method_23321());
            Object before = steve.method_18798();
            s.tick(1);
            if (steve.method_18798() != before) thrown.add(tick);
        }
        // Throws fall exactly every 200 ticks from tick 100, and on the axis nothing else is done
        // to him in between.
        assertEquals(List.of(100, 300, 500), thrown);
        double horizontalSpeed = Math.hypot(steve.method_18798().field_1352, steve.method_18798().field_1350);
        // The last throw moves 4.0 horizontally and between 2.5 and 3.5 upward.
        assertEquals(4.0, horizontalSpeed, 1e-9);
        assertTrue(steve.method_18798().field_1351 >= 2.5 && steve.method_18798().field_1351 < 3.5);
    }

    @Test
    void onlyF3BreaksGlassF1SparesLeavesAndF0OnlyTurnsNearGrass() throws Exception {
        start(23);
        spawnAtSteve("F3", 0, 0);
        set(0, 65, -3, class_2246.field_10033);
        // After 179 ticks the F3 has removed field_10033 at distance 3, which the F2 in job12 left
        // standing after 104.
        s.tick(179);
        assertEquals(class_2246.field_10124, block(0, 65, -3));

        start(23);
        spawnAtSteve("F1", 0, 0);
        set(3, 64, 0, class_2246.field_10503);
        set(0, 64, 3, class_2246.field_10182);
        s.tick(74);
        // The F1 keeps field_10503 at distance 3, which the F2 in job12 broke, yet removes
        // field_10182.
        assertEquals(List.of(class_2246.field_10503, class_2246.field_10124), List.of(block(3, 64, 0), block(0, 64, 3)));

        start(23);
        spawnAtSteve("F0", 0, 0);
        set(2, 64, 0, class_2246.field_10182);
        set(1, 63, 0, class_2246.field_10362);
        s.tick(54);
        // The F0 leaves both set blocks as they were, while the ground it does convert lies within
        // 3, against 9 for the F2.
        assertEquals(List.of(class_2246.field_10182, class_2246.field_10362), List.of(block(2, 64, 0), block(1, 63, 0)));
        assertFalse(dirtSet().isEmpty());
        assertTrue(dirtSet().stream().allMatch(p -> onGroundWithin(p, 3)));
    }

    @Test
    void stormsRollOnlyWhenThunderStartsInTheOverworldWithNoTornado() throws Exception {
        start(1);
        // No player joins this server; one switch to thundering, then 400 thundering ticks, must
        // leave it without a tornado.
        s.tick(1);
        world.thundering = true;
        s.tick(400);
        assertEquals(null, tornado());

        start(24);
        class_3218 nether = s.server.method_3847(class_1937.field_25180);
        // Fifty switches in field_25180 create nothing there and nothing in the overworld.
        for (int i = 0; i < 50; i++) {
            nether.thundering = !nether.thundering;
            s.tick(1);
        }
        assertEquals(List.of(), nether.method_18198(ModEntities.TORNADO, e -> true));
        assertEquals(null, tornado());

        // Overworld switches, up to 100, must then produce one within 50 to 100 of (0, 0).
        for (int i = 0; i < 100 && tornado() == null; i++) {
            world.thundering = !world.thundering;
            s.tick(1);
        }
        double distance = horizontal(tornado(), 0, 0);
        assertTrue(distance >= 50 && distance < 100, "distance " + distance);

        TornadoEntity first = tornado();
        // With a tornado present, 100 more switches must keep that same one.
        for (int i = 0; i < 100; i++) {
            world.thundering = !world.thundering;
            s.tick(1);
        }
        assertSame(first, tornado());
    }
}
