package com.dranerel.bbs.game.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

public class InvisibleEntity extends Entity {
	
	protected Shape m_shape;
	
	
	
	/**
	 * The superclass constructor has already run createBody before m_shape is assigned.
	 */
	public InvisibleEntity(Shape shape, Vector2 position, float orientation) {
		m_position.set(position);
		m_rotation = orientation;
		m_shape = shape;
		
		// The body is built again now that m_shape is set. createBody destroys the one made by the
		// superclass constructor.
		createBody();
	}
	
	
	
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
		//No position needed.
	};
	@Override
	protected void setupFixtureDefinition(FixtureDef fixtureDef){
		// The superclass constructor calls this before m_shape is set: that first body gets the
		// default box and is replaced by the constructor's createBody.
		if (m_shape == null) { super.setupFixtureDefinition(fixtureDef); return; }
		
		// createBody disposes this shape after the fixture is made.
		fixtureDef.shape = m_shape;
		
		//We want it to have no physics stuff at all =)
	}
	@Override
	protected void preDispose() {}
	@Override
	protected void postDispose() {}

}
