/*
 * Opens the app's single SQLite database through ORMLite, creating the five entity tables on first
 * open and rebuilding them on a version change. Each DAO class gets this helper via getInstance
 * and asks getDao for its entity, so they all share one connection source and one Dao object per
 * class.
 */
package com.garbera.polymer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.bean.Site;
import com.garbera.polymer.model.bean.User;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Set by the first getInstance call and reused afterwards; the Context passed on that first
     * call is the one kept.
     */
    private static DatabaseHelper instance;
    /**
     * Keyed by the entity's simple class name, so each entity's Dao is built once and then
     * returned from here.
     */
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    private static final String DATABASE_NAME = "sqlite-polymer.db";
    /**
     * Raising this makes the framework call onUpgrade for a database stored at a lower version.
     */
    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // A failure on one table skips every table listed after it; the exception is only printed,
        // not rethrown.
        try {
            TableUtils.createTable(connectionSource, Game.class);
            TableUtils.createTable(connectionSource, Room.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, KeyWordHistory.class);
            TableUtils.createTable(connectionSource, Site.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // Upgrading discards all stored rows: each table is dropped, with errors from missing
        // tables ignored, then recreated empty by onCreate.
        try {
            TableUtils.dropTable(connectionSource, Game.class, true);
            TableUtils.dropTable(connectionSource, Room.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, KeyWordHistory.class, true);
            TableUtils.dropTable(connectionSource, Site.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        // For example, the first getDao(Game.class) finds nothing under "Game", builds the Dao
        // through super and stores it; later calls return that same object.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
    }

}
