package com.dranerel.bbs.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.entity.Entity;
import com.dranerel.lib.Utils;

/**
 * This is the World (aka Level) Camera which
 * follows the main Entity as it moves through the world
 * 
 * TODO: Implement zoom
 * TODO: Implement minZoom and maxZoom
 * TODO: Implement $_FOLLOWING v $_DISTANCE control
 * TODO: Implement $_ZOOM ($_SPEED v $_ACCELERATION)
 * TODO: Implement Angle peek - turn the camera looking angle in the direction of movement
 * TODO: Improve terminology to represent peek implementation
 * TODO: Improve terminology to represent control implementation
 *
 */
public class FollowingCamera extends OrthographicCamera {
	
	/*
	 * This class is not meant to be used like the normal OrthographicCamera.
	 * This camera is meant to represent the entire feature set which
	 * exist within the game and is therefore a little more specific to the
	 * Game and Gameplay, nevertheless it is still open for many setup 
	 * decisions.
	 */
	
	/** 
	 * Box the player is meant to stay within.
	 * Stored only; not yet applied by update.
	 */
	protected BoundingBox2D m_limits = null;
	
	/** 
	 * Lower limit meant for the camera zoom.
	 * Stored only; not yet applied by update.
	 * 
	 */
	protected float m_minZoom = 0.5f;
	
	protected float m_maxZoom = 1.0f;
	
	/*
	 * Meant to control how quickly the camera reaches
	 * a desired zoom. Stored only; not yet applied by update.
	 */
	protected float m_zoomDampening = 0.0f;
	
	/**
	 * This value defined how tightly the target entity is followed, i.e.
	 * whether there is a filter on the movement, or whether the 
	 * camera snaps exactly to the movement. [0, 1]
	 */
	protected float m_distanceDampening = 0.0f;
	
	/**
	 * The entity to follow through the world.
	 */
	protected Entity m_targetEntity = null;
	
	public FollowingCamera()
	{
		super();
	}
	
	/**
	 * Creates a camera with the given viewport size.
	 * 
	 * @param viewportWidth
	 * @param viewportHeight
	 * 
	 */
	public FollowingCamera (float viewportWidth, float viewportHeight) 
	{
		super(viewportWidth, viewportHeight);
	}
	
	/**
	 * Moves the camera towards the target entity and eases the zoom
	 * according to its speed, then updates the camera matrices.
	 * 
	 */
	@Override
	public void update()
	{
		/* Check the connected entity (if any) */
		if(m_targetEntity != null)
		{
			/* Apply position */
			Vector2 targetPosition = m_targetEntity.getPosition();
			Vector2 currentPosition = new Vector2(position.x, position.y);
			// Distance is measured before sub() below modifies targetPosition in place.
			float distance = targetPosition.dst(currentPosition);
			
			/* Get the vector towards the target */
			Vector2 towardsVector = targetPosition.sub(currentPosition);
			
			/* Scale the vector by the coefficient(if lower than 1) to simulate percentage distance enforcement */
			float coef;
			// Zero or negative dampening both snap straight to the target.
			if(m_distanceDampening > 0f)
			{
				// Example: dampening 0.1 and distance 0.05 give a ratio of 0.5, so the camera
				// covers half the gap this update. A distance of 0.1 or more gives a ratio of at
				// least 1, and the camera snaps.
				coef = Utils.clamp(distance/m_distanceDampening, 0f, 1f);
			} 
			else // no dampening: snap to the target
				coef = 1f;
			
			towardsVector.scl(coef);
			
			currentPosition.add(towardsVector);
			
			/* Ease the zoom towards a value derived from the target's speed */
			Vector2 vel = m_targetEntity.getWorldVelocity();
			// add() modifies the vector returned by getWorldVelocity() in place.
			vel.add(m_targetEntity.getLateralVelocity());
			// Speed 0 gives 0.5, speed 20 gives 1.0 and speed 40 gives 1.5. Neither m_minZoom nor
			// m_maxZoom bounds this value.
			float vel_coef = 0.5f + (0.5f * (vel.len()/20f));
			// Each call closes 10% of the gap, so a zoom of 1 heading for 0.5 becomes 0.95. The
			// easing is applied per call, so its pace follows the update rate.
			this.zoom += (vel_coef - this.zoom) * 0.1f;
			
			// Position and zoom must both be set before super.update() rebuilds the matrices from
			// them.
			position.set(currentPosition, 0f);
		}
		
		/* Continue from default implementation */
		super.update();
	}
	
	/**
	 * Sets the camera follow target. 
	 * The entity we should follow through the world.
	 * 
	 * @param entity target entity to follow.
	 * 
	 */
	public void setTargetEntity(Entity entity)
	{
		m_targetEntity = entity;
	}
	
	/**
	 * Sets the world limitation box.
	 * 
	 * @param limits bounding box specified
	 * 
	 */
	public void setLimits(BoundingBox2D limits)
	{
		m_limits = limits;
	}

	/**
	 * Returns the minimum zoom value allowed.
	 * 
	 * @return minimum zoom value.
	 * 
	 */
	public float getMinZoom() {
		return m_minZoom;
	}

	/**
	 * Sets the value of the minimum zoom allowed
	 * 
	 * @param minZoom minimum zoom value to set.
	 * 
	 */
	public void setMinZoom(float minZoom) {
		m_minZoom = minZoom;
	}

	/**
	 * Returns the maximum zoom value allowed
	 * 
	 * @return maximum zoom value.
	 */
	public float getMaxZoom() {
		return m_maxZoom;
	}

	/**
	 * Sets the camera's maximum zoom value allowed
	 * 
	 * @param maxZoom maximum zoom value to set
	 * 
	 */
	public void setMaxZoom(float maxZoom) {
		m_maxZoom = maxZoom;
	}

	/**
	 * Returns the camera zoom dampening value.
	 * 
	 * @return the current camera zoom dampening value.
	 * 
	 */
	public float getZoomDampening() {
		return m_zoomDampening;
	}

	/**
	 * Sets the camera zoom dampening.
	 * 
	 * @param zoomDampening value to set.
	 * 
	 */
	public void setZoomDampening(float zoomDampening) {
		m_zoomDampening = zoomDampening;
	}

	/**
	 * Returns the distance dampening value.
	 *  
	 * @return the current distance dampening value.
	 * 
	 */
	public float getDistanceDampening() {
		return m_distanceDampening;
	}

	/**
	 * Sets the distance dampening value.
	 * 
	 * @param distanceDampening value to set. [0, 1]
	 * 
	 */
	public void setDistanceDampening(float distanceDampening) {
		m_distanceDampening = distanceDampening;
	}
}
