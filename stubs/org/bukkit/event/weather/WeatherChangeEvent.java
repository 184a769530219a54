// Stand-in for Bukkit's WeatherChangeEvent.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.CancellableEvent;

public class WeatherChangeEvent extends CancellableEvent {

    private final World world;
    private final boolean toStorm;

    public WeatherChangeEvent(World world, boolean toStorm) {
        this.world = world;
        this.toStorm = toStorm;
    }

    public World getWorld() { return world; }

    public boolean toWeatherState() { return toStorm; }
}
