/*
 * Room operations in which loading and searching deliver results through a Callback; ids is one
 * string, and page and size are passed as strings.
 */
package com.garbera.polymer.model;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.bean.Room;

import java.util.ArrayList;

public interface RoomRemote {
    ArrayList<Room> getRooms();

    void loadRooms(String ids, Callback<ArrayList<Room>> callback);

    void saveRooms(ArrayList<Room> rooms);

    void clearRooms();

    void searchRooms(String gameId, String page, String size,
                     Callback<ArrayList<Room>> callback);

}
