/*
 * Wraps the ORMLite Dao for Game in calls that catch SQLException, print it and fall back to null,
 * an empty list or no write. The constructor takes the shared Dao from DatabaseHelper, and every
 * later call uses it.
 */
package com.garbera.polymer.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.model.bean.Game;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GameDao {

    private DatabaseHelper databaseHelper;
    private Dao<Game, Integer> gameDao;

    public GameDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            gameDao = databaseHelper.getDao(Game.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveGame(Game game) {
        try {
            // Inserts when no row has this game's id yet, otherwise updates that row.
            gameDao.createOrUpdate(game);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateGame(Game game) {
        try {
            gameDao.update(game);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Game findByGameId(String gameId) {
        Game game = null;
        try {
            // Matches the column iGameId; null when nothing matches or the query fails.
            game = gameDao.queryBuilder().where().eq("iGameId", gameId)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return game;
    }

    public List<Game> findAllGames() {
        List<Game> games = new ArrayList<Game>();
        try {
            games = gameDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return games;
    }

    public void saveGames(List<Game> games) {
        try {
            // One failing game ends the loop, so the games after it stay unsaved; the catch takes
            // any Exception, not only SQLException.
            for (Game game : games) {
                gameDao.createOrUpdate(game);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Game> findMyGames(int isMyGame) {
        ArrayList<Game> games = new ArrayList<Game>();
        try {
            // Rows whose isMygame equals the argument, sorted by orderid ascending; an empty list
            // when the query fails.
            games = (ArrayList<Game>) gameDao.queryBuilder()
                    .orderBy("orderid", true).where()
                    .eq("isMygame", isMyGame).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return games;
    }

}
