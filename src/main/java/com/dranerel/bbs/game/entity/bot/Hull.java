package com.dranerel.bbs.game.entity.bot;

import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.entity.Entity;

public class Hull extends Entity {
	
	
	
	/**
	 * This gets the default 1x1 body at the origin, created by the Entity constructor.
	 */
	public Hull(){
		super();
	}
	
	public Hull(Vector2 position, float rotation, Vector2 size, Vector2 anchor){
		super(position, rotation, size, anchor);
	}
	
	
	
	//No overrides needed yet . . .
	//Atleast, I don't think so.
	//A Hull is just a definition, and has no use for game-play.
}
