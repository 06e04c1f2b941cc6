/*
 * Lets an object report whether it is alive and its health share.
 */
package com.dranerel.bbs.game.entity;

public interface Destructible {
	public boolean isAlive();
	public float getHealthPercent();
}
