/*
 * Contract for supplying a GameDao, the local store of Game rows.
 */
package com.garbera.polymer.model;

import com.garbera.polymer.database.dao.GameDao;

public interface GameDaoProvider {
    GameDao getGameDao();
}
