/*
 * Fetches the game list from the server, merges it with the stored games so the user's picks and
 * order survive, saves it, then refills the view with my games. The same refill runs on a failed
 * request, using only stored games, and whenever a CategoryClosedEvent comes over the bus. The bus
 * subscription is made in the constructor, lives as long as the presenter, and is ended only by
 * destroy.
 */
package com.garbera.polymer.presenter.impl;

import android.content.Context;

import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.CategoryClosedEvent;
import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.GameModel;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.repository.GameRepository;
import com.garbera.polymer.ui.contract.GameListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the games, stores them and shows my games as the main tabs.
 */
public class MainPresenter implements Callback<ArrayList<Game>> {

    private GameListView view;
    private GameModel gameModel;
    private Subscription subscription;

    public MainPresenter(GameListView view, Context context) {
        this.view = view;
        gameModel = new GameRepository(context);
        // Reloads the tabs after the category screen closes; kept so destroy can unsubscribe it.
        subscription = RxBus.getInstance().toObservable(CategoryClosedEvent.class)
                .subscribe(new Action1<CategoryClosedEvent>() {
                    @Override
                    public void call(CategoryClosedEvent event) {
                        showMyGames();
                    }
                });
    }

    public void loadGames() {
        gameModel.loadGames(this);
    }

    @Override
    public void onSuccess(Result<ArrayList<Game>> result) {
        Map<String, Game> stored = new HashMap<String, Game>();
        // order ends one past the highest stored order, counting games that are not mine too:
        // stored orders 0 and 0 give 1.
        int order = 0;
        for (Game game : gameModel.getAllGames()) {
            stored.put(game.getIGameId(), game);
            order = Math.max(order, game.getOrderId() + 1);
        }
        // A game first seen becomes one of my games after those stored; a stored game keeps the
        // user's choice and order.
        for (Game game : result.getData()) {
            Game old = stored.get(game.getIGameId());
            game.setIsMygame(old == null ? 1 : old.getIsMygame());
            // order++ hands new games consecutive slots in server order, e.g. two new games after
            // a stored maximum of 0 get 1 and 2.
            game.setOrderId(old == null ? order++ : old.getOrderId());
        }
        gameModel.saveGames(result.getData());
        showMyGames();
    }

    @Override
    public void onError() {
        showMyGames();
    }

    /**
     * Clears and refills, in place, the list the view returns from getGames, from the stored games
     * with isMygame 1, then asks the view to redraw.
     */
    private void showMyGames() {
        view.getGames().clear();
        view.getGames().addAll(gameModel.getMyGames(1));
        view.reload();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Ends the bus subscription; call when the screen goes away.
     */
    public void destroy() {
        subscription.unsubscribe();
    }
}
