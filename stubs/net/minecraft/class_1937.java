// Stand-in for Minecraft's World (class_1937): flat ground, the blocks set on it, entities, weather and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld");
    public static final class_5321<class_1937> field_25180 = dimension("the_nether");
    /** An unset block is grass at this Y, dirt below it down to the bottom, air above. */
    private static final int GROUND_Y = 63, BOTTOM_Y = -64;

    private final class_5321<class_1937> key;
    private final class_5819 random = new class_5819();
    private int highestSetY = GROUND_Y;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public boolean thundering;
    public long time;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    private static class_5321<class_1937> dimension(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5819 method_8409() {
        return random;
    }

    public boolean method_8546() {
        return thundering;
    }

    public long method_75260() {
        return time;
    }

    /**
     * The same for every dimension, whereas Minecraft takes it from the dimension's height.
     */
    public int method_31600() {
        return 319;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        if (y == GROUND_Y) return class_2246.field_10219.method_9564();
        return (y < GROUND_Y && y >= BOTTOM_Y ? class_2246.field_10566 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        highestSetY = Math.max(highestSetY, pos.method_10264());
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        boolean wasAir = method_8320(pos).method_26204() == class_2246.field_10124;
        method_8501(pos, class_2246.field_10124.method_9564());
        return !wasAir;
    }

    /** The first free Y above the column's highest solid block. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // The heightmap asked for is ignored, and the scan starts at the highest Y ever set and
        // tests only solidity; Minecraft reads the named heightmap, whose rules differ by type.
        for (int y = highestSetY; y >= BOTTOM_Y; y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (method_8320(pos).method_26212(this, pos)) return y + 1;
        }
        return BOTTOM_Y;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(e -> e != except
                && box.method_1008(e.method_23317(), e.method_23318(), e.method_23321())).toList();
    }

    public void method_43128(class_1297 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        // The sound is only recorded, even for the excepted entity, instead of being sent to
        // nearby players as Minecraft's server world does.
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        method_43128(source, x, y, z, sound, category, volume, pitch);
    }

    public record Sound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
    }
}
