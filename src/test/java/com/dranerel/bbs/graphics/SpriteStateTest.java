/*
 * Checks that a negative animation speed is stored as its size and plays the animation backwards.
 * A blank texture is split into four frames, and one draw chooses the frame for the elapsed time.
 */
package com.dranerel.bbs.graphics;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dranerel.bbs.game.level.GameHarness;
import org.junit.Test;

public class SpriteStateTest {
    @Test
    public void aNegativeSpeedPlaysTheAnimationReversedAtItsMagnitude() throws Exception {
        GameHarness.start(new ApplicationAdapter() {});
        onGlThread(() -> {
            // Four 10x10 frames in one row, 0.1 s each.
            Texture strip = new Texture(new Pixmap(40, 10, Pixmap.Format.RGBA8888));
            SpriteState sprite = new SpriteState(new Animation(0.1f, new TextureRegion(strip).split(10, 10)[0]));
            sprite.setAnimationSpeed(-2);
            // 0.1 s at speed 2 moves the animation on by 0.2 s.
            sprite.update(0.1f);
            // The speed reads back as 2, not -2; the direction is kept apart from it.
            assertEquals(2, sprite.getAnimationSpeed(), 0);

            // 0.2 s into a reversed loop shows frame 1: the third from the end.
            SpriteBatch batch = new SpriteBatch();
            batch.begin();
            sprite.draw(batch);
            batch.end();
            // The frames sit at x 0, 10, 20 and 30. 0.2 s at 0.1 s a frame is index 2 going
            // forward, and index 3 - 2 = 1 going backward, which is x = 10.
            assertEquals(10, sprite.getRegionX());
            return null;
        });
    }
}
