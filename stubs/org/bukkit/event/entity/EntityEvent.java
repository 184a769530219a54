// Stand-in for Bukkit's EntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

/**
 * Cancellable here, unlike Bukkit's EntityEvent, where only some subclasses can be cancelled.
 */
public abstract class EntityEvent extends CancellableEvent {

    private final Entity entity;

    protected EntityEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
