// Stand-in for the host's API: the shulker; its lid-progress box is used for the box lid clearance.
package net.minecraft.world.entity.monster;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Shulker extends AbstractGolem implements Enemy {
    public Shulker(EntityType<? extends Shulker> type, Level level) {
        super(type, level);
    }

    public static AABB m_149793_(Direction direction, float from, float to) {
        double lo = Math.min(from, to);
        double hi = Math.max(from, to);
        double[] min = {0.0D, 0.0D, 0.0D};
        double[] max = {1.0D, 1.0D, 1.0D};
        int[] step = {direction.m_122429_(), direction.m_122430_(), direction.m_122431_()};
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] > 0) {
                min[axis] = 1.0D + lo;
                max[axis] = 1.0D + hi;
            } else if (step[axis] < 0) {
                min[axis] = -hi;
                max[axis] = -lo;
            }
        }
        return new AABB(min[0], min[1], min[2], max[0], max[1], max[2]);
    }
}
