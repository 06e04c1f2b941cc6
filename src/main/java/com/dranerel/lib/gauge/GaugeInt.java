/*
 * Integer gauge that clamps its current value into [minimum, maximum]; initialize sets 0 to 100,
 * starting at 0 with step 1.
 */
package com.dranerel.lib.gauge;

public class GaugeInt extends Gauge<Integer> {

    @Override
    protected void initialize() {
        m_minimum = 0;
        m_maximum = 100;

        m_step = 1;
        m_current = 0;
    }

    public GaugeInt(int maximum) {
        super (maximum);
    }

    @Override
    public Integer getRange() {
        return m_maximum - m_minimum;
    }

    @Override
    protected void validateCurrentValue() {
        assert m_minimum <= m_maximum;

        // For example, -5 becomes 0.
        if (m_current < m_minimum) {
            m_current = m_minimum;
        } else if (m_current > m_maximum) {
            m_current = m_maximum;
        }
    }
}
