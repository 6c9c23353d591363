/*
 * Stores Room rows through the shared ORMLite Dao from DatabaseHelper and looks them up by the
 * roomId column. Writes go through createOrUpdate, so saving a room whose id already exists
 * replaces that row. Each call catches SQLException, prints it and returns null, an empty list or
 * nothing.
 */
package com.garbera.polymer.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.bean.User;

import java.sql.SQLException;
import java.util.ArrayList;

public class RoomDao {
    private DatabaseHelper databaseHelper;
    private Dao<Room, Integer> roomDao;
    private Dao<User, Integer> userDao;

    public RoomDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            userDao = databaseHelper.getDao(User.class);
            roomDao = databaseHelper.getDao(Room.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveRoom(Room room) {
        try {
            roomDao.createOrUpdate(room);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Room findRoom(String id) {
        Room room = null;
        try {
            // Null when no room has this roomId or the query fails.
            room = roomDao.queryBuilder().where().eq("roomId", id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return room;
    }

    public ArrayList<Room> getAllRooms() {
        ArrayList<Room> roomsList = new ArrayList<Room>();
        try {
            // Copies into a fresh ArrayList, so callers get an empty list, not null, when the
            // query fails.
            roomsList.addAll(roomDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return roomsList;
    }

    public void deleteRoom(Room room) {
        try {
            roomDao.delete(room);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearRooms() {
        try {
            ArrayList<Room> roomsList = (ArrayList<Room>) roomDao.queryForAll();
            roomDao.delete(roomsList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveRooms(ArrayList<Room> rooms) {
        // Null or empty input saves nothing; each room goes through saveRoom, whose own catch lets
        // the rest be saved after one room fails.
        if (rooms != null && rooms.size() > 0) {
            for (Room room : rooms) {
                saveRoom(room);
            }
        }
    }

}
