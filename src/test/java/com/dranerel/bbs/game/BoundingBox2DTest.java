/*
 * Checks BoundingBox2D with small hand-picked boxes: the inside test, growing the box to take in a
 * point, the centre and corners after setting the bounds, and clamping a point onto the box.
 */
package com.dranerel.bbs.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class BoundingBox2DTest {
    @Test
    public void pointsOnTheEdgeCountAsOutside() {
        // The assertions treat this box as spanning -2 to 2 in x and -1 to 1 in y, so (2,0) and
        // (0,-1) lie on its edges. Edges are exclusive.
        BoundingBox2D box = new BoundingBox2D(2, 1);
        assertTrue(box.isInside(new Vector2(1.9f, -0.9f)));
        assertFalse(box.isInside(new Vector2(2, 0)));
        assertFalse(box.isInside(new Vector2(0, -1)));
    }

    @Test
    public void updateWithVectorGrowsTheBoxToTheOutsidePoint() {
        // The box spans -1 to 1 on both axes. Taking in (3,-2) moves max x to 3 and min y to -2
        // and leaves the other two sides as they were. The centre becomes ((-1+3)/2, (-2+1)/2) =
        // (1, -0.5).
        BoundingBox2D box = new BoundingBox2D(1);
        box.updateWithVector(new Vector2(3, -2));
        assertEquals(new Vector2(-1, -2), box.getMin());
        assertEquals(new Vector2(3, 1), box.getMax());
        assertEquals(new Vector2(1, -0.5f), box.getCenter());
    }

    @Test
    public void centreAndCornersFollowSetMinAndSetMax() {
        BoundingBox2D box = new BoundingBox2D();
        box.setMin(new Vector2(-4, -2));
        box.setMax(new Vector2(2, 6));
        assertEquals(new Vector2(-1, 2), box.getCenter());
        // The corners come in the order (minX,minY), (minX,maxY), (maxX,minY), (maxX,maxY).
        assertArrayEquals(new Vector2[] {new Vector2(-4, -2), new Vector2(-4, 6), new Vector2(2, -2), new Vector2(2, 6)},
                box.getCorners());
    }

    @Test
    public void clampMovesAnOutsidePointOntoTheBoxAndLeavesAnInsideOne() {
        BoundingBox2D box = new BoundingBox2D(new Vector2(0, 0), new Vector2(4, 2));
        // Each coordinate is clamped on its own: x goes from 9 to 4 and y from -3 to 0.
        assertEquals(new Vector2(4, 0), box.clamp(new Vector2(9, -3)));
        Vector2 inside = new Vector2(1, 1);
        // A point already inside comes back as the same object, with its values untouched.
        assertSame(inside, box.clamp(inside));
        assertEquals(new Vector2(1, 1), inside);
    }
}
