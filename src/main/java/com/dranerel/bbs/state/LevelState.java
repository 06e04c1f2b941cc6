package com.dranerel.bbs.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dranerel.bbs.game.level.Level;
import com.dranerel.bbs.player.Player;

/**
 * The state in which a level is played: each frame updates the level, then renders it.
 */
public class LevelState extends GameState {
    protected Level m_level;
    protected Player m_player;

    public LevelState(Level level, Player player) {
        m_level = level;
        m_player = player;
    }

    @Override
    protected void update(float timeElapsed) {
        m_level.update(timeElapsed);
    }

    @Override
    protected void render(SpriteBatch spriteBatch) {
        m_level.render(spriteBatch);
    }

    /**
     * Frees the level's Box2D world and the batch; the level cannot be updated afterwards.
     */
    @Override
    public void dispose() {
        super.dispose();
        m_level.getBoxWorld().dispose();
    }
}
