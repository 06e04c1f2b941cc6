/*
 * Declares an empty Player type with no fields or methods.
 */
package com.dranerel.bbs.player;

public class Player {
}
