/*
 * Lets callers ask a game list screen to reload or to supply its games.
 */
package com.garbera.polymer.ui.contract;

import com.garbera.polymer.model.bean.Game;

import java.util.ArrayList;

public interface GameListView {
    void reload() ;
    ArrayList<Game> getGames();
}
