package com.dranerel.bbs.game;

/**
 * This class defines a data+boundary pair which is used to hold various base
 * as well as derivative stats in the game.
 * 
 * 
 *
 */
public class Statistic<T> 
{
	/** The upper bound of the value */
	public T max;
	/** The lower bound of the value */
	public T min;
	/** Current value. Meant to be within max and min */
	public T val;
    /** The name of the stat, for file or debug reference */
	public String ID;
}
