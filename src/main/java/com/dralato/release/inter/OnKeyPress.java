/*
 * Declares the one call that the back-key dialog makes when the user taps OK.
 */
package com.dralato.release.inter;

/**
 * The game's answer once the user has confirmed leaving it with the back key.
 */
public interface OnKeyPress {
    void exitGame();
}
