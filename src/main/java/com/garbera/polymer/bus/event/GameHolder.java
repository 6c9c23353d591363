/*
 * Wraps one Game so it can travel as a typed event; the Game may be null.
 */
package com.garbera.polymer.bus.event;

import com.garbera.polymer.model.bean.Game;

public class GameHolder {

    private Game game;

    public GameHolder(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

}
