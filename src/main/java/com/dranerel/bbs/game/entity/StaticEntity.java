package com.dranerel.bbs.game.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class StaticEntity extends Entity {
	
	
	//No real updates/draws/disposes needed here - just make sure none happen, or they're just... blank.
	
	@Override
	protected void preUpdate(float timeElapsed) {}
	@Override
	protected void postUpdate(float timeElapsed)  {}
	@Override
	protected void preRender()  {}
	@Override
	protected void postRender()  {}
	@Override
	protected void setupBodyDefinition(BodyDef bodyDef){
		// Only the type is set. Position and angle come from createBody.
		bodyDef.type = BodyDef.BodyType.StaticBody;
	};
	@Override
	protected void setupFixtureDefinition(FixtureDef fixtureDef){
		PolygonShape shape = new PolygonShape();
		// The box is sized from the current sprite region, so a sprite state must exist before
		// createBody runs.
		shape.setAsBox(m_currentState.getRegionWidth()/2 * WTB, m_currentState.getRegionHeight()/2 * WTB);
		fixtureDef.shape = shape;
		
		//We want it to have no physics stuff at all =)
	}
	@Override
	protected void preDispose() {}
	@Override
	protected void postDispose() {}

}
