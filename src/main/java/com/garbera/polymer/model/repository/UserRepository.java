/*
 * Creates one GameDao from the context and hands that same instance to every caller of getGameDao.
 */
package com.garbera.polymer.model.repository;

import android.content.Context;

import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.GameDaoProvider;

public class UserRepository implements GameDaoProvider {

	GameDao gameDao;

	public UserRepository(Context context) {
		gameDao = new GameDao(context);
	}

	@Override
	public GameDao getGameDao() {
		return gameDao;
	}
}
