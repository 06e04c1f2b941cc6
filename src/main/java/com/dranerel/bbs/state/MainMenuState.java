package com.dranerel.bbs.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The main menu. It has no content yet, so each frame does nothing.
 */
public class MainMenuState extends GameState {
    @Override
    protected void update(float timeElapsed) {}
    @Override
    protected void render(SpriteBatch spriteBatch) {}
}
