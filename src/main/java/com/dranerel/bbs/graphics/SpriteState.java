/*
 * A Sprite that can play an Animation: update advances an animation clock scaled by the speed
 * factor, draw picks the key frame for that clock and draws it offset by the origin, and the size
 * getters report the current frame. Subclasses add per-frame logic through updateImpl, which
 * update always calls.
 */
package com.dranerel.bbs.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteState extends Sprite {
    protected Animation m_animation;
    protected float m_timeSpent;
    protected float m_speedFactor;

    public SpriteState(TextureRegion texture) {
        super(texture);
        m_animation = null;
    }

    public SpriteState(Animation animation) {
        // The frame at time 0 gives the sprite its initial region and size.
        super(animation.getKeyFrame(0));
        m_animation = animation;
        m_speedFactor = 1.f;
    }

    public final void update(float timeElapsed) {
        if (m_animation != null) {
            // For example, 0.016 s at factor 2 adds 0.032 s.
            m_timeSpent += (timeElapsed * m_speedFactor);
        }

        updateImpl(timeElapsed);
    }

    public SpriteState(SpriteState original) {
        super(original);
        m_timeSpent = original.m_timeSpent;
        m_speedFactor = original.m_speedFactor;
        // Copies share one Animation, so setAnimationSpeed on one changes the play mode of both.
        if (original.m_animation != null) {
            m_animation = original.m_animation;
        }
    }

    public void updateImpl(float timeElapsed){

    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        if (m_animation != null) {
            setRegion(m_animation.getKeyFrame(m_timeSpent));
        }

        // Shifts by the origin so the position marks the origin point: origin (16,16) at (100,100)
        // draws from (84,84); the second translate restores the position.
        translate(-getOriginX(), -getOriginY());
        super.draw(spriteBatch);
        translate(getOriginX(), getOriginY());
    }

    public void setAnimationSpeed(float speed) {
        if (m_animation == null) {
            return;
        }

        // The sign picks the direction; zero selects reverse play with factor 0, which freezes the
        // clock.
        if (speed > 0) {
            m_animation.setPlayMode(Animation.LOOP);
        } else {
            m_animation.setPlayMode(Animation.LOOP_REVERSED);
        }

        m_speedFactor = Math.abs(speed);
    }

    @Override
    public float getWidth() {
        if (m_animation != null) {
            // The width follows the frame at the current clock, so it can change from frame to
            // frame.
            return m_animation.getKeyFrame(m_timeSpent).getRegionWidth();
        }

        return super.getWidth();
    }

    @Override
    public float getHeight() {
        if (m_animation != null) {
            return m_animation.getKeyFrame(m_timeSpent).getRegionHeight();
        }

        return super.getHeight();
    }

    @Override
    public int getRegionHeight() {
        if (m_animation != null) {
            return m_animation.getKeyFrame(m_timeSpent).getRegionHeight();
        }

        return super.getRegionHeight();
    }

    @Override
    public int getRegionWidth() {
        if (m_animation != null) {
            return m_animation.getKeyFrame(m_timeSpent).getRegionWidth();
        }

        return super.getRegionWidth();
    }

    public float getAnimationSpeed() {
        if (m_animation != null) {
            return m_speedFactor;
        }

        return 0.f;
    }
}
