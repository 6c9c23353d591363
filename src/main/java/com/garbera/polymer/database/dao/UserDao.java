/*
 * Saves and clears User rows through the shared ORMLite Dao from DatabaseHelper, printing any
 * SQLException instead of throwing it.
 */
package com.garbera.polymer.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.model.bean.User;

import java.sql.SQLException;
import java.util.List;

public class UserDao {

    private DatabaseHelper databaseHelper;
    private Dao<User, Integer> userDao;

    public UserDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            userDao = databaseHelper.getDao(User.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveUser(User user) {
        try {
            // Plain insert, not createOrUpdate as in the other DAOs; an insert the database
            // rejects is only printed and nothing is updated.
            userDao.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearUsers() {
        try {
            // Reads every user, then deletes them as one collection.
            List<User> deletedUsers = userDao.queryForAll();
            userDao.delete(deletedUsers);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
