package com.dranerel.bbs;

/**
 * The Global Settings Class.
 *
 */
public class Settings {
	
	/**
	 * This is off unless "+d" is passed. BoxBots sets it while reading the arguments.
	 */
	public static boolean debug = false;

}
