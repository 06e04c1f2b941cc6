/*
 * Keeps a static stack of game states; pushBack adds on top, pop removes and returns the top.
 */
package com.dranerel.bbs.state;

import java.util.Vector;

public class StateManager {
    protected static Vector<GameState> m_stateStack;

    public StateManager() {
        // Each construction replaces the shared stack with an empty one.
        m_stateStack = new Vector<>();
    }

    public static void pushBack(GameState state) {
        m_stateStack.add(state);
    }

    public static GameState pop() {
        return m_stateStack.remove(m_stateStack.size() - 1);
    }
}
