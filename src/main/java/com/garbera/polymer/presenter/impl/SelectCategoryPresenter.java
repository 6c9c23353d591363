/*
 * Two bus events drive it: a GameHolder adds its game at the end of my games, and a StringHolder
 * carrying a game id moves that game back to more games. Each change is saved through the game DAO
 * first, then shown: added games go to the sort list and removed ones to moreGames. getMoreGames
 * and setSortList must both have run before either event arrives, since the handlers use those
 * fields; destroy ends both subscriptions.
 */
package com.garbera.polymer.presenter.impl;

import android.content.Context;

import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.GameHolder;
import com.garbera.polymer.bus.event.StringHolder;
import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.game.GameSortList;
import com.garbera.polymer.model.repository.UserRepository;
import com.garbera.polymer.ui.contract.PagingCallbacks;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Moves games between my games and more games, in the database and on screen. The view hears
 * onEmpty when my games changed, onRefreshStart when more games changed, and onLoadStart or
 * onLoadDone to show or hide the more section.
 */
public class SelectCategoryPresenter {

    private PagingCallbacks view;
    private GameDao gameDao;
    private GameSortList sortList;
    private ArrayList<Game> moreGames;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SelectCategoryPresenter(PagingCallbacks view, Context context) {
        this.view = view;
        gameDao = new UserRepository(context).getGameDao();
        subscriptions.add(RxBus.getInstance().toObservable(GameHolder.class).subscribe(new Action1<GameHolder>() {
            @Override
            public void call(GameHolder holder) {
                addMyGame(holder.getGame());
            }
        }));
        subscriptions.add(RxBus.getInstance().toObservable(StringHolder.class).subscribe(new Action1<StringHolder>() {
            @Override
            public void call(StringHolder holder) {
                removeMyGame(holder.getText());
            }
        }));
    }

    public ArrayList<Game> getMyGames() {
        // Read fresh from the database on every call.
        return gameDao.findMyGames(1);
    }

    public ArrayList<Game> getMoreGames() {
        // Keeps the returned list, so games later moved back by removeMyGame appear in the list
        // the caller holds.
        moreGames = gameDao.findMyGames(0);
        showMoreSection();
        return moreGames;
    }

    public void setSortList(GameSortList sortList) {
        this.sortList = sortList;
    }

    private void addMyGame(Game game) {
        // Read before this game is saved as mine, so it does not count toward its own order.
        ArrayList<Game> myGames = getMyGames();
        game.setIsMygame(1);
        // One past the order of the last game in the returned list, or 0 when there is none: after
        // orders 0, 1, 2 it gets 3.
        game.setOrderId(myGames.isEmpty() ? 0 : myGames.get(myGames.size() - 1).getOrderId() + 1);
        gameDao.saveGame(game);
        sortList.addGame(game);
        view.onEmpty();
        showMoreSection();
    }

    private void removeMyGame(String gameId) {
        // Loaded again by id, so the row that is changed and saved is the stored one.
        Game game = gameDao.findByGameId(gameId);
        game.setIsMygame(0);
        gameDao.saveGame(game);
        moreGames.add(game);
        view.onRefreshStart();
        showMoreSection();
    }

    private void showMoreSection() {
        if (moreGames.isEmpty()) {
            view.onLoadDone();
        } else {
            view.onLoadStart();
        }
    }

    public void pause() {
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
