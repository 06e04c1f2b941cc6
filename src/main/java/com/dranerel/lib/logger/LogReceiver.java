/*
 * Contract for a log sink that takes messages with a numeric level and can be switched on and off.
 */
package com.dranerel.lib.logger;

public interface LogReceiver {
    public void log(String mess, int logLevel);
    public boolean isReady();
    public void activate();
    public void deactivate();
}
