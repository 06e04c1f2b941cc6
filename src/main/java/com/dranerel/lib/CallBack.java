/*
 * Single-method callback taking any number of arguments of any type.
 */
package com.dranerel.lib;

public interface CallBack {
    public void callBackAction(Object... args);
}
