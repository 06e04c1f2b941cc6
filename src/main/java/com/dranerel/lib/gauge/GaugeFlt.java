/*
 * Float gauge that clamps its current value into [minimum, maximum] and reports max minus min as
 * its range; initialize sets 0 to 100, starting at 0, with a step of one hundredth of the range.
 */
package com.dranerel.lib.gauge;

public class GaugeFlt extends Gauge<Float> {
    public GaugeFlt(Float maximum) {
        super(maximum);
    }

    @Override
    protected void validateCurrentValue(){
        assert m_minimum <= m_maximum;

        // For example, 120 on a 0–100 gauge becomes 100.
        if (m_current > m_maximum) {
            m_current = m_maximum;
        } else if (m_current < m_minimum) {
            m_current = m_minimum;
        }
    }

    @Override
    public Float getRange() {
        return m_maximum - m_minimum;
    }

    @Override
    protected void initialize() {
        m_minimum = 0.f;
        m_maximum = 100f;

        m_current = m_minimum;
        m_step = (m_maximum - m_minimum) / 100.f;
    }
}
