// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities and keeps the particles it sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final List<Particle> particles = new ArrayList<>();

    public class_3218(class_5321<class_1937> key) {
        super(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> List<? extends T> method_18198(class_1299<T> type, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> e.method_5864() == type).map(e -> (T) e).filter(predicate).toList();
    }

    public int method_14199(class_2394 particle, boolean force, boolean important, double x, double y, double z,
                            int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, force, x, y, z, count));
        return count;
    }

    /** Time moves on, then every entity still in the world ticks, over a copy since a tick may remove some. */
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (entities.contains(entity)) entity.method_5773();
        }
    }

    public record Particle(class_2394 type, boolean force, double x, double y, double z, int count) {
    }
}
