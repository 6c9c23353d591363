package com.garbera.polymer.model;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.bean.Room;

import java.util.ArrayList;

public interface RoomRemote {
    ArrayList<Room> getRooms();

    void loadRooms(String filter, Callback<ArrayList<Room>> callback);

    void saveRooms(ArrayList<Room> room);

    void clearRooms();

    /**
     * page and size are passed as strings here.
     */
    void searchRooms(String keyword, String page, String size,
                     Callback<ArrayList<Room>> callback);

}
