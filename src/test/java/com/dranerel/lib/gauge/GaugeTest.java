/*
 * Checks GaugeInt and GaugeFlt: the maximum passed to the constructor sets the range, and
 * validateCurrentValue clamps the current value into 0 to the maximum. Being in the same package,
 * the test writes the protected current value directly and then validates it.
 */
package com.dranerel.lib.gauge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaugeTest {
    @Test
    public void theGivenMaximumSetsTheRange() {
        // The range equals the maximum, so the minimum is 0, which the clamping test below also
        // shows.
        assertEquals(Integer.valueOf(40), new GaugeInt(40).getRange());
        assertEquals(12.5f, new GaugeFlt(12.5f).getRange(), 0);
    }

    @Test
    public void theCurrentValueIsClampedIntoTheRange() {
        GaugeInt whole = new GaugeInt(40);
        // Above the maximum, 55 is cut down to 40.
        whole.m_current = 55;
        whole.validateCurrentValue();
        assertEquals(Integer.valueOf(40), whole.m_current);
        // Below the minimum, -5 is raised to 0.
        whole.m_current = -5;
        whole.validateCurrentValue();
        assertEquals(Integer.valueOf(0), whole.m_current);

        GaugeFlt real = new GaugeFlt(12.5f);
        // The float gauge follows the same rule: 13 becomes 12.5, and -0.5 becomes 0.
        real.m_current = 13f;
        real.validateCurrentValue();
        assertEquals(12.5f, real.m_current, 0);
        real.m_current = -0.5f;
        real.validateCurrentValue();
        assertEquals(0f, real.m_current, 0);
    }
}
