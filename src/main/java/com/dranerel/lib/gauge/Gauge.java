package com.dranerel.lib.gauge;

/**
 * A current value held between a minimum and a maximum. Subclasses give the defaults in
 * initialize() and clamp the current value in validateCurrentValue().
 */
public abstract class Gauge<T> {
    protected T m_minimum;
    protected T m_maximum;
    protected T m_current;
    protected T m_step;

    /**
     * The defaults are set first, then the maximum replaces theirs and the current value is
     * clamped into the new range.
     */
    public Gauge(T maximum) {
        initialize();
        m_maximum = maximum;
        validateCurrentValue();
    }

    protected abstract void initialize();
    protected abstract void validateCurrentValue();
    public abstract T getRange();
}
