/*
 * Game data operations: loadGames delivers its list through a Callback, while the other methods
 * store or return directly.
 */
package com.garbera.polymer.model;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.bean.Game;

import java.util.ArrayList;
import java.util.List;

public interface GameModel {
    void loadGames(Callback<ArrayList<Game>> callback);

    void saveGame(Game game);

    void saveGames(List<Game> games);

    ArrayList<Game> getMyGames(int isMyGame);

    List<Game> getAllGames();
}
