package com.dranerel.lib;

import com.badlogic.gdx.math.MathUtils;

public class Utils {
    /**
     * Keeps value within [min, max]; for example, 1.5 becomes 1 when the range is 0 to 1.
     */
    public static float clamp(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }
}
