/*
 * Supplies games from two sources. loadGames fetches from the remote GameService, and the other
 * methods read or write the local store through GameDao. Remote results reach the caller's
 * Callback on the Android main thread.
 */
package com.garbera.polymer.model.repository;

import android.content.Context;

import com.garbera.polymer.service.GameService;
import com.garbera.polymer.common.ApiClient;
import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.GameModel;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameRepository implements GameModel {

	private GameDao gameDao;

	/**
	 * Built once per repository from the shared ApiClient's Retrofit instance.
	 */
	private GameService gameApi = ApiClient.getInstance().getRetrofit().create(GameService.class);

	public GameRepository(Context context) {
		gameDao = new GameDao(context);
	}

	@Override
	public void loadGames(final Callback<ArrayList<Game>> callback) {
		Observable<Result<ArrayList<Game>>> observable = gameApi.fetchGames();
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Result<ArrayList<Game>>>() {

					@Override
					public void onError(Throwable e) {
						callback.onError();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(Result<ArrayList<Game>> result) {
						callback.onSuccess(result);
					}
				});
	}

	@Override
	public List<Game> getAllGames() {
		return gameDao.findAllGames();
	}

	@Override
	public void saveGames(List<Game> games) {
		gameDao.saveGames(games);
	}

	@Override
	public void saveGame(Game game) {
		gameDao.saveGame(game);
	}

	@Override
	public ArrayList<Game> getMyGames(int isMyGame) {
		return gameDao.findMyGames(isMyGame);
	}
}
