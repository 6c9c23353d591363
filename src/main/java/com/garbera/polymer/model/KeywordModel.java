/*
 * Search-history operations on KeyWordHistory entries, plus a room search by keyword that pages by
 * page and size and reports through a Callback.
 */
package com.garbera.polymer.model;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Room;

import java.util.ArrayList;

public interface KeywordModel {
    ArrayList<KeyWordHistory> getHistory();

    void saveKeyword(KeyWordHistory keyword);

    void searchRoomsByKeyword(String keyword, int page, int size, Callback<ArrayList<Room>> callback);

    void clearHistory();

    void deleteKeyword(KeyWordHistory keyword);

}
