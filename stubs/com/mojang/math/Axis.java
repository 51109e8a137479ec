// Stand-in for the host's API: rotation axes making JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationAxis(radians, 1.0F, 0.0F, 0.0F);
    Axis f_252436_ = radians -> new Quaternionf().rotationAxis(radians, 0.0F, 1.0F, 0.0F);
    Axis f_252403_ = radians -> new Quaternionf().rotationAxis(radians, 0.0F, 0.0F, 1.0F);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180.0F));
    }
}
