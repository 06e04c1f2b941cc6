/*
 * Adds nothing to Entity: both constructors pass straight to it, and it builds the Box2D body in
 * the current level.
 */
package com.dranerel.bbs.game.entity.bot;

import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.entity.Entity;

public class Equipment extends Entity {
	
	public Equipment() {}
	public Equipment( Vector2 position, float rotation, Vector2 size, Vector2 anchor ){ super(position, rotation, size, anchor); }
	
}
