package com.dranerel.bbs.game;

import com.badlogic.gdx.math.Vector2;

/**
 * This class represents a 2D orthograpic rectangle. It can be used to represent both 2D regions
 * in the game world, such as world limits, as well as for various entities. The dimensions of 
 * a bot body (Chasis) are also represented by a 2D bounding box.
 * 
 * 
 *
 */
public class BoundingBox2D {
	
	/**
	 * Min and max are held as copies. Center and corners are caches that are rebuilt lazily when
	 * their dirty flag is set. Every constructor builds both caches, so they are never null
	 * afterwards.
	 */
	protected Vector2 m_min;
	protected Vector2 m_max;
	
	protected Vector2  m_center  = null;
	protected Vector2 [] m_corners = null;
	
	protected boolean m_centerDirty = false;
	protected boolean m_cornersDirty = false;
	
	/**
	 * Default constructor. Creates a bounding box at origin. 
	 * 
	 */
	public BoundingBox2D()
	{
		m_min = new Vector2(0,0);
		m_max = new Vector2(0,0);
		updateAll();
	}
	
	/**
	 * Creates a bounding box between these 2 points.
	 * 
	 * @param min minimum corner point
	 * @param max maximum corner point
	 * 
	 */
	public BoundingBox2D(Vector2 min, Vector2 max)
	{
		m_min = new Vector2(min);
		m_max = new Vector2(max);
		updateAll();
	}
	
	/**
	 * Creates a square with these dimensions centered
	 * around origin.
	 * 
	 * @param halfSize half of the square size
	 * 
	 */
	public BoundingBox2D(float halfSize)
	{
		m_min = new Vector2(-halfSize, -halfSize);
		m_max = new Vector2(halfSize,   halfSize);
		updateAll();
	}
	
	/**
	 * Creates a Rectangle with these dimensions centered
	 * around origin.
	 * 
	 * @param halfWidth  half of the square width
	 * @param halfHeight half of the square height
	 * 
	 */
	public BoundingBox2D(float halfWidth, float halfHeight)
	{
		m_min = new Vector2(-halfWidth, -halfHeight);
		m_max = new Vector2(halfWidth,   halfHeight);
		updateAll();
	}
	
	/**
	 * Checks whether a point is inside this bounding box.
	 * 
	 * @param vector 2d vector representing the point
	 * @return true if the point is within
	 * 
	 */
	public boolean isInside(Vector2 vector)
	{
		// Comparisons are strict, so a point exactly on an edge counts as outside.
		if(vector.x > m_min.x && vector.x < m_max.x && vector.y > m_min.y && vector.y < m_max.y)
			return true;
		else
			return false;
	}
	
	/**
	 * Increases the size of bounding box so that the vector is withing it.
	 * 
	 * @param vector vector which will be made to be within this bounding box
	 * 
	 */
	public void updateWithVector(Vector2 vector)
	{
		// An edge point passes this test but changes no bound. The caches are still marked dirty.
		if(isInside(vector)) return;
		
		if(vector.x < m_min.x)
			m_min.x = vector.x;
		if(vector.y < m_min.y)
			m_min.y = vector.y;
		
		if(vector.x > m_max.x)
			m_max.x = vector.x;
		if(vector.y > m_max.y)
			m_max.y = vector.y;
		
		allDirty();
	}
	
	/**
	 * Returns a copy of the minimum corner.
	 * 
	 * @return copy of minimum corner vector
	 * 
	 */
	public Vector2 getMin() {
		return new Vector2(m_min);
	}
	
	/**
	 * Updates the minimum corner of this bounding box
	 * 
	 * @param min vector the minimum corner is 'upddated to'. (Changes dimensions)
	 * 
	 */
	public void setMin(Vector2 min) {
		if(min == null) return;
		
		// The values are copied, so later changes to the argument do not move the box. Nothing
		// keeps min below max.
		m_min.set(min);
		allDirty();
	}
	
	/**
	 * Returns a copy of the maximum corner.
	 * 
	 * @return copy of maximum corner vector
	 * 
	 */
	public Vector2 getMax() {
		return new Vector2(m_max);
	}
	
	/**
	 * Updates the maximum corner of this bounding box
	 * 
	 * @param max vector the maximum corner is 'upddated to'. (Changes dimensions)
	 * 
	 */
	public void setMax(Vector2 max) {
		if(max == null) return;
		
		m_max.set(max);
		allDirty();
	}
	
	/**
	 * Returns the center of this bounding box.
	 * 
	 * @return copy of center vector
	 * 
	 */
	public Vector2 getCenter() {
		
		if(m_centerDirty) updateCenter();
		
		return new Vector2(m_center);
	}
	
	/**
	 * Returns the corners of this bounding box in a 4 Vector2 array.
	 * 
	 * @return array of corner vectors
	 * 
	 */
	public Vector2 [] getCorners() {
		
		// The returned array is the internal cache and is overwritten on the next refresh. Copy it
		// before modifying or keeping it.
		if(m_cornersDirty) updateCorners();
		
		return m_corners;
	}
	
	/* Helper Methods */
	protected void allDirty()
	{
		m_centerDirty = true;
		m_cornersDirty = true;
	}
	
	protected void updateAll()
	{
		updateCenter();
		updateCorners();
	}
	
	protected void updateCenter()
	{
		if(m_center == null) m_center = new Vector2();
		
		// Example: min (-256,-160) and max (256,160) give a center of (0,0).
		m_center.set(m_min);
		m_center.add(m_max);
		m_center.scl(0.5f);
		
		m_centerDirty = false;
	}
	
	protected void updateCorners()
	{
		/** Only first time **/
		if(m_corners == null) 
		{
			m_corners = new Vector2[4];
			for(int i = 0; i < 4; i++)
				m_corners[i] = new Vector2();
		}
		
		m_corners[0].set(m_min);
		m_corners[1].set(m_min.x, m_max.y);
		m_corners[2].set(m_max.x, m_min.y);
		m_corners[3].set(m_max);
		
		m_cornersDirty = false;
	}
	
	/**
	 * Moves the given vector onto the nearest point of this bounding box
	 * if it lies outside of it. The vector itself is modified.
	 * 
	 * @param vector the point to clamp
	 * @return the same vector, clamped
	 * 
	 */
	protected Vector2 clamp(Vector2 vector)
	{
		if(isInside(vector)) return vector;
		
		// Max is applied before min, so if min exceeds max on an axis, the min bound wins.
		if(vector.x > m_max.x)
			vector.x = m_max.x;
		if(vector.y > m_max.y)
			vector.y = m_max.y;
		
		if(vector.x < m_min.x)
			vector.x = m_min.x;
		if(vector.y < m_min.y)
			vector.y = m_min.y;
		
		return vector;
	}

}
