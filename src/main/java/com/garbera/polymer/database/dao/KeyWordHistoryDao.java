/*
 * Keeps search-keyword history in the KeyWordHistory table through the shared ORMLite Dao from
 * DatabaseHelper. Names act as unique, because saveKeyword calls findByName first and writes only
 * when no row has that name. Reads return an empty list or null when a query fails, and failures
 * are only printed.
 */
package com.garbera.polymer.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.model.bean.KeyWordHistory;

import java.sql.SQLException;
import java.util.ArrayList;

public class KeyWordHistoryDao {

    private DatabaseHelper databaseHelper;
    private Dao<KeyWordHistory, Integer> keywordDao;

    public KeyWordHistoryDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            keywordDao = databaseHelper.getDao(KeyWordHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same query as getAllKeywords; both return every stored keyword with no ordering
     * applied.
     */
    public ArrayList<KeyWordHistory> loadKeywords() {
        ArrayList<KeyWordHistory> keywords = new ArrayList<KeyWordHistory>();
        try {
            keywords = (ArrayList<KeyWordHistory>) keywordDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return keywords;
    }

    /**
     * Matches the name column exactly; null when nothing matches or the query fails.
     */
    public KeyWordHistory findByName(String name) {
        KeyWordHistory keyword = null;
        try {
            keyword = keywordDao.queryBuilder().where()
                    .eq("name", name).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return keyword;
    }

    public void saveKeyword(KeyWordHistory keyWordHistory) {
        // Duplicate check by name: saving "abc" twice stores one row, and a second save with other
        // fields changed does not update the stored one.
        KeyWordHistory his = findByName(keyWordHistory.getName());
        if (his == null) {
            try {
                keywordDao.createOrUpdate(keyWordHistory);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<KeyWordHistory> getAllKeywords() {
        ArrayList<KeyWordHistory> keywords = new ArrayList<KeyWordHistory>();
        try {
            keywords = (ArrayList<KeyWordHistory>) keywordDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return keywords;
    }

    public void clearKeywords() {
        // Loads every row first, then deletes them as one collection.
        ArrayList<KeyWordHistory> keywords = getAllKeywords();
        try {
            keywordDao.delete(keywords);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteKeyword(KeyWordHistory keyWord) {
        try {
            // Deletes by the entry's id, so the object must carry the id of a stored row.
            keywordDao.delete(keyWord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
