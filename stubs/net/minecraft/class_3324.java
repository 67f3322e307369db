// Stand-in for Minecraft's PlayerManager (class_3324): the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    /** The player comes online and into its world. */
    public void join(class_3222 player) {
        players.add(player);
        player.method_73183().method_8649(player);
    }

    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
    }
}
