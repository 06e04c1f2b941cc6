/*
 * Static holder for the current level; getCurrentLevel returns null until a level is set.
 */
package com.dranerel.bbs.game.level;

import java.util.HashMap;

public class LevelManager {
    protected static HashMap<String, Level> m_levelList;
    protected static Level m_currentLevel;

    public static Level getCurrentLevel() {
        return m_currentLevel;
    }
    public static void setCurrentLevel(Level level) { m_currentLevel = level; }
}
