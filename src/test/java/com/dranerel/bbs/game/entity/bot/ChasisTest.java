/*
 * Checks that Chasis parses its text definition and builds a body and a sprite from it. The
 * definition has lines for type, hullsize, size, position and wheels, and blank, comment and CRLF
 * lines are skipped. ReadChasis exists only to reach protected fields. Chassis and hull objects
 * are always built inside onGlThread, since construction makes physics bodies and a sprite.
 */
package com.dranerel.bbs.game.entity.bot;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.dranerel.bbs.game.entity.bot.Chasis.HullSize;
import com.dranerel.bbs.game.level.GameHarness;
import com.dranerel.bbs.graphics.SpriteState;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class ChasisTest {
    /** Reads the fields that Entity keeps protected. */
    private static class ReadChasis extends Chasis {
        ReadChasis(String dataString) {
            super(dataString);
        }

        Vector2 size() {
            return m_size;
        }

        SpriteState sprite() {
            return m_currentState;
        }

        Body body() {
            return m_body;
        }
    }

    @Before
    public void startTheGame() throws Exception {
        GameHarness.startGame();
    }

    @Test
    public void theShippedDefinitionGivesTheChassis() throws Exception {
        // Reads the definition from the internal file data/testChasis.ent.
        ReadChasis chasis = onGlThread(() -> new ReadChasis(Gdx.files.internal("data/testChasis.ent").readString()));
        assertEquals(HullSize.MEDIUM, chasis.m_hullSize);
        assertEquals(Arrays.asList(new Vector2(0, 0), new Vector2(-1, -1), new Vector2(1, -1)), chasis.m_internalPositions);
        assertEquals(Arrays.asList(new Vector2(-2, -3), new Vector2(2, -3), new Vector2(-2, 3), new Vector2(2, 3)),
                chasis.m_wheelPositions);
        assertEquals(new Vector2(7, 2.5f), chasis.size());
        assertEquals(new Vector2(0, 0), chasis.getPosition());
        // The sprite is the size in world units: 7 by 2.5 times 20 gives 140 by 50.
        assertEquals(140, chasis.sprite().getWidth(), 0);
        assertEquals(50, chasis.sprite().getHeight(), 0);
    }

    @Test
    public void blankCommentAndCrlfLinesAreSkipped() throws Exception {
        Chasis chasis = onGlThread(() -> new Chasis(
                "# a bot\r\n\r\ntype chasis\r\n# body\r\nhullsize 2\r\n\r\nposition 3 4\r\nwheels 1\r\n1.5 -2\r\n"));
        assertEquals(HullSize.LARGE, chasis.m_hullSize);
        assertEquals(new Vector2(3, 4), chasis.getPosition());
        assertEquals(Arrays.asList(new Vector2(1.5f, -2)), chasis.m_wheelPositions);
    }

    @Test
    public void sizeAndPositionLinesBuildTheBody() throws Exception {
        onGlThread(() -> {
            ReadChasis chasis = new ReadChasis("type chasis\nsize 7 2.5\nposition 40 60\n");
            // World units become box units: (40,60) is (2,3); the default box is m_size * WTB.
            assertEquals(2, chasis.body().getPosition().x, 1e-5f);
            assertEquals(3, chasis.body().getPosition().y, 1e-5f);
            PolygonShape box = (PolygonShape) chasis.body().getFixtureList().get(0).getShape();
            Vector2 corner = new Vector2();
            box.getVertex(2, corner);
            // Vertex 2 of a Box2D box is its (+half width, +half height) corner, so this is half
            // of size times WTB: 7 / 20 / 2 = 0.175 and 2.5 / 20 / 2 = 0.0625.
            assertEquals(0.175f, corner.x, 1e-5f);
            assertEquals(0.0625f, corner.y, 1e-5f);
            return null;
        });
    }

    @Test
    public void anEntityAwayFromTheOriginIsPlacedInBoxUnitsAndStaysThere() throws Exception {
        onGlThread(() -> {
            Hull hull = new Hull(new Vector2(40, 60), 0, new Vector2(1, 1), new Vector2());
            // One update steps the body. The position is read back in world units and must still
            // be (40,60), which is (2,3) in box units times 20.
            hull.update(GameHarness.FRAME);
            assertEquals(40, hull.getPosition().x, 1e-4f);
            assertEquals(60, hull.getPosition().y, 1e-4f);
            return null;
        });
    }

    @Test
    public void aHullSizeOutsideZeroToTwoGivesSmall() throws Exception {
        // Any hullsize outside 0 to 2, here 3, falls back to SMALL.
        Chasis chasis = onGlThread(() -> new Chasis("type chasis\nhullsize 3\n"));
        assertEquals(HullSize.SMALL, chasis.m_hullSize);
    }
}
