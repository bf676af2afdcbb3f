/*
 * Holds two fixed ascending ladders, eight speed values and four scale values, and converts
 * between 1-based step numbers and values, clamping lookups to the ends and reporting position and
 * ladder size in a SpeedStep.
 */
package com.gardarix.yonder.data.datasource.viewer;

import speed.SpeedStepSource;
import viewer.SpeedStep;

import java.util.List;

public final class SpeedStepProvider implements SpeedStepSource {
    public final List<Float> speeds = androidx.compose.foundation.e_2.x0(new Float[]{Float.valueOf(0.813f), Float.valueOf(0.938f), Float.valueOf(1.063f), Float.valueOf(1.188f), Float.valueOf(1.313f), Float.valueOf(1.438f), Float.valueOf(1.563f), Float.valueOf(1.688f)});
    public final List<Float> scales = androidx.compose.foundation.e_2.x0(new Float[]{Float.valueOf(0.78f), Float.valueOf(0.85f), Float.valueOf(0.92f), Float.valueOf(0.99f)});

    /**
     * Step 1 is index 0 and out-of-range steps clamp to the ends, so step 0 gives 0.813 and step
     * 12 gives 1.688.
     */
    @Override
    public float speedAt(int step) {
        int idx = step - 1 >= 0 ? step - 1 : 0;
        int lastIndex = this.speeds.size() - 1;
        return this.speeds.get(idx > lastIndex ? lastIndex : idx).floatValue();
    }

    @Override
    public float scaleAt(int step) {
        int idx = step - 1 >= 0 ? step - 1 : 0;
        int lastIndex = this.scales.size() - 1;
        return this.scales.get(idx > lastIndex ? lastIndex : idx).floatValue();
    }

    /**
     * Finds the speed by exact Float equality: 1.063 gives step 3 of 8, while 1.0 is absent, so
     * indexOf returns -1 and the step is 0.
     */
    @Override
    public SpeedStep stepForSpeed(float speed) {
        Float f = Float.valueOf(speed);
        int x = this.speeds.indexOf(f) + 1;
        if (x > this.speeds.size()) {
            x = this.speeds.size();
        }
        return new SpeedStep(speed, x, this.speeds.size());
    }

    @Override
    public SpeedStep stepForScale(float scale) {
        Float f = Float.valueOf(scale);
        int x = this.scales.indexOf(f) + 1;
        if (x > this.scales.size()) {
            x = this.scales.size();
        }
        return new SpeedStep(scale, x, this.scales.size());
    }
}
