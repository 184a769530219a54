// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {

    private int foodLevel;

    public FoodLevelChangeEvent(Entity entity, int foodLevel) {
        super(entity);
        this.foodLevel = foodLevel;
    }

    /**
     * Only stored: this stub has no getFoodLevel, unlike Bukkit.
     */
    public void setFoodLevel(int level) { foodLevel = level; }
}
