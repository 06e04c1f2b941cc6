package com.dranerel.bbs.game.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.dranerel.bbs.game.level.LevelManager;
import com.dranerel.bbs.graphics.SpriteState;

import java.util.HashMap;
import java.util.Vector;

public abstract class Entity {
	public static final String DEFAULT_STATE = "default";
	/**
	 * Box2D works in box units and sprites in world units. 20 world units make one box unit, so
	 * WTB and BTW must stay reciprocal (0.05 * 20 = 1).
	 */
	public static final float WORLD_TO_BOX = 0.05f;	//TODO: Revise to have these values located once throughout project
	public static final float WTB = WORLD_TO_BOX;
	public static final float BOX_TO_WORLD = 20f;
	public static final float BTW = BOX_TO_WORLD;
	
	// Smallest size accepted by the constructor's assertion.
	private static final float MINIMUM_ENTITY_SIZE = 1e-10f;
	
	
	//Sprites
	protected HashMap<String, SpriteState> m_stateList;
	protected SpriteState m_currentState;
	
	//Physics
	protected Body m_body;
	protected Vector2 m_position;
	protected float m_rotation;
	protected Vector2 m_size;
	
	protected float m_angularFriction = 0;
	protected float m_linearFriction = 0;
	protected float m_impulseThreshold = Float.MAX_VALUE;
	
	protected Vector2 m_anchor;
	
	//Flags
	protected boolean m_drawable = true;
	protected boolean m_active = true;
	protected boolean m_expired = false;
	
	
	//Bone structure
	protected Entity m_parent = null;
	protected Vector<Entity> m_children;
	
	
	protected Entity() {
		this(new Vector2(), 0.0f, new Vector2(1.0f, 1.0f), new Vector2(0.0f, 0.0f));
		System.out.println("Entity() "+Integer.toString( hashCode(), 16 ));
	}
	
	/**
	 * Position, size and anchor are copied, so callers may reuse their vectors. The body is
	 * created here, so a current level with a Box2D world must already exist.
	 */
	public Entity(Vector2 position, float rotation, Vector2 size, Vector2 anchor){
		System.out.println("Entity(...) "+Integer.toString( hashCode(), 16 ));
		// This is checked only when assertions are enabled. Size also divides the fixture density,
		// so a zero area gives infinite density.
		assert(size.len() >= MINIMUM_ENTITY_SIZE);
		
		// The entity stays undrawable until setSpriteState supplies a sprite, because render draws
		// m_currentState without a null check.
		m_drawable = false;
		
		m_position = new Vector2(position);
		m_rotation = rotation;
		m_size = new Vector2(size);
		m_anchor = new Vector2(anchor);
		
		m_children = new Vector<Entity>(0);
		m_stateList = new HashMap<String,SpriteState>(0);
		
		// This runs the overridable setup hooks while subclass fields are still unset.
		createBody();
	}
	
	/**
	 * The state replaces the "default" entry and becomes current. Its size is m_size scaled by
	 * BTW, so a 1x1 entity gets a 20x20 sprite with origin (10,10) and turns about its center.
	 */
	public void setSpriteState(SpriteState state){
		m_stateList.put(DEFAULT_STATE, state);
		m_currentState = state;
		
		state.setSize(m_size.x*BTW, m_size.y*BTW);
		state.setOrigin(m_size.x*BTW/2, m_size.y*BTW/2);	//TODO: Parametrize this further; currently just assumes that origin should be at center of sprite
		
		m_drawable = true;
	}
	
	/**
	 * The state is stored without being made current. A repeated title replaces the earlier state.
	 */
	public void addSpriteState(String title, SpriteState state){
		m_stateList.put(title, state);
	}
	
	
	public boolean isActive(){
		if (m_active && !m_expired){
			return true;
		}
		else {
			return false;
		}
	}
	public boolean isDrawable(){	//Note: A Drawable should still be active and take part in updates, unless
									//it also inherits entity flags supplied to determine that.
		if (m_drawable && !m_expired){		//Highest level inactivity check
			return true;
		}
		else {
			return false;
		}
	}
	public boolean isExpired() {
		return m_expired;
	}
	
	
	
	protected void preUpdate(float timeElapsed){};	//It might be worth having this run before child updates instead of before update, just to ensure certain
													//things work properly (Eg. m_animOffset works properly)
	
	public final void update(float timeElapsed){
		// An inactive or expired entity also skips updating its children.
		if ( !isActive() ) return;
		preUpdate(timeElapsed);
		
		
		//Complete an update, then rectify changes with the box2d body  |  This may need to be scrapped if we use Box2D variables only
		updateTopDownPhysics(timeElapsed);
		// This must follow the physics call, so the sprite update below uses the body's latest
		// pose.
		updateTransformationData();
		updateSpriteState(timeElapsed);
		
		for (Entity entity: m_children){
			entity.update(timeElapsed);
		}
		
		postUpdate(timeElapsed);
	}
	
	private void updateSpriteState(float timeElapsed){
		if ( isDrawable() && (m_currentState != null) ){
			m_currentState.update(timeElapsed);
			// The sprite is placed at position minus anchor. The body angle is in radians; the
			// sprite takes degrees.
			m_currentState.setPosition( m_position.x-m_anchor.x, m_position.y-m_anchor.y );
			m_currentState.setRotation( m_rotation * MathUtils.radiansToDegrees );
		}
		else {
			return;
		}
	}
	
	protected void postUpdate(float timeElapsed){};
	
	
	protected void preRender(){};
	
	public final void render(SpriteBatch spriteBatch){	
		// This also guards against a null sprite, since drawable only turns true in
		// setSpriteState. Children of an undrawable entity are not drawn.
		if ( !isDrawable() ) return;
		
		preRender();
		m_currentState.draw(spriteBatch);
		for (Entity entity: m_children){
			entity.render(spriteBatch);
		}
		postRender();
	}
	
	protected void postRender(){};
	
	
	/**
	 * The title is only checked, not stored. Adding the same entity twice updates and draws it
	 * twice.
	 */
	public void addChild(String title, Entity entity){
		assert(title != null && entity != null);
		m_children.add(entity);
	}
	
	
	protected void updateTransformationData() {
		
		if ( m_body != null ){	//There really should always be a body, regardless of its type
			//Update position
			m_position.set(m_body.getPosition());
			// The body position is in box units, so (2,3) becomes (40,60) in world units.
			m_position.scl(BTW);	//Scale CORRECTLY
			//Update rotation
			m_rotation = m_body.getAngle();			// I think this works automatically ? TODO: Test
		}
		
	}
	
	/**
	 * Joints and the old body are destroyed first, so calling this again leaves no stale body in
	 * the world.
	 */
	protected final void createBody(){
		
		//Hang on a sec, we're re-doing this?
		if ( m_body != null ){ //If we already have a body, we need to dispose of it properly first.
			for (JointEdge jointEdge: m_body.getJointList()) {
				m_body.getWorld().destroyJoint( jointEdge.joint );
			}
			m_body.getWorld().destroyBody( m_body );	//No need to destroy individual fixtures, should be handled internally
		}
		
		Body bodyCreated;
		
		
		BodyDef bodyDef = new BodyDef(); 	//Create a new body definition
		// Set its position and type
		bodyDef.position.set(m_position);	/* TODO: experiment with it, make it work (see Body.java) */
		// World to box units: (40,60) becomes (2,3).
		bodyDef.position.scl(WTB);
		bodyDef.angle = m_rotation;
		// The hook runs after the values above and may overwrite them.
		setupBodyDefinition(bodyDef);
		
		
		bodyCreated = LevelManager.getCurrentLevel().getBoxWorld().createBody(bodyDef);	//Add the body to the 2D world
		
		FixtureDef fixtureDef = new FixtureDef();	//Create a FixtureDef definition
		setupFixtureDefinition(fixtureDef);
		
		bodyCreated.createFixture(fixtureDef);	//Add the fixture to the fixture list of the body
		// createFixture copies the shape, so it can be disposed here. This includes a shape
		// supplied by a subclass.
		fixtureDef.shape.dispose();
		
		m_body = bodyCreated;
		
	};
	
	protected void setupBodyDefinition(BodyDef bodyDef){
		
		// Define the body type
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// The position is already set, in box units, by createBody.
		bodyDef.angle = m_rotation;
		
	};
	
	protected void setupFixtureDefinition(FixtureDef fixtureDef){
		// Define a shape and density to be added to the FixtureDef definition
		
		fixtureDef.density = 1.0f / ( (m_size.x*m_size.y) * WTB * WTB );		//A fixture's density in kg/m^2, The real purpose is to figure out the fixture's mass, for use in collisions
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(m_size.x/2 * WTB, m_size.y/2 * WTB);
		fixtureDef.shape = shape;
		
		m_angularFriction = 0.0f;
		m_linearFriction = 0.0f;
		// A zero threshold makes updateTopDownPhysics cancel no sideways velocity. This runs
		// during construction, overwriting the field initializers.
		m_impulseThreshold = 0.0f;
	}
	
	public final void dispose(){
		preDispose();
		
		if (m_body != null){
			m_body.getWorld().destroyBody(m_body);
			m_body = null;
		}
		
		postDispose();
	}
	
	protected void preDispose(){
		
	};
	protected void postDispose(){
		
	};
	
	
	
	/*
	 To make it more 'top-down', we remove all sideways velocity (removing drift)
	 A certain component of forward velocity is removed as well (to slow it down)
	 
	 We also remove the initial component of angular velocity
	 
	 We assume that the orientation is already correct, as the player controls it.
	 */
	protected void updateTopDownPhysics(float elapsed){

		//Remove sideways velocity retroactively
		Vector2 impulse = getLateralVelocity().scl( -1 * m_body.getMass() );
		//Ensure the new impulse is within a threshold, to prevent lateral movements
		if ( impulse.len() > m_impulseThreshold ){
			// The impulse length is capped at the threshold and keeps its direction. A length of 5
			// with threshold 2 is scaled by 0.4.
			impulse.scl( m_impulseThreshold / impulse.len() );
		}
		
		//Apply that lateral impulse to World Center; true wakes the body
		m_body.applyLinearImpulse(impulse, m_body.getWorldCenter(), true);
		
		
		
		//Now, apply a drag force against the forward direction.
		Vector2 currentForwardNormal = getForwardVelocity();
		float currentForwardSpeed = currentForwardNormal.len();
		// Drag grows linearly with forward speed and is zero while m_linearFriction is 0.
		float dragForceMagnitude = m_linearFriction * currentForwardSpeed;
		
		m_body.applyForce( currentForwardNormal.nor().scl( -1 * dragForceMagnitude ), m_body.getWorldCenter(), true );	//TODO: Verify impulse is put in world coords
		
		//Apply Angular friction to rotations, retro- or otherwise
		m_body.applyAngularImpulse( m_angularFriction * m_body.getInertia() * -m_body.getAngularVelocity(), true );

	}
	
	
	/**
	 * This is the velocity component along the body's local Y axis. The sign of the axis does not
	 * change the projected vector.
	 */
	public Vector2 getLateralVelocity() {
		//Local normal direction
		Vector2 result = m_body.getWorldVector( new Vector2( 0f, -1f ) );
		
		//Component of the velocity along that direction
		float magnitude = result.dot( m_body.getLinearVelocity() );
		
		//Scale the unit direction by that component
		result.scl(magnitude);
		
		//Return it in world coordinates
		return result;
	}
	/**
	 * This is the velocity component along the body's local +X axis, the way the body faces.
	 */
	public Vector2 getForwardVelocity() {
		//Local normal direction
		Vector2 result = m_body.getWorldVector( new Vector2( 1f, 0f ) );
		
		//Component of the velocity along that direction
		float magnitude = result.dot( m_body.getLinearVelocity() );
		
		//Scale the unit direction by that component
		result.scl(magnitude);
		
		//Return it in world coordinates
		return result;
		
	}
	
	
	
	//Get Methods
	public Vector2 getPosition(){
		// A copy is returned, so callers cannot move the entity through it.
		return new Vector2(m_position);
	}
	
	public Vector2 getWorldVelocity(){
		// Returns null when the entity has no body.
		return ( m_body != null? new Vector2(m_body.getLinearVelocity()) : null );	//TODO: Decide what to return (see body.java)
	}
	
}
