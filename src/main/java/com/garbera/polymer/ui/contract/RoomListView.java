/*
 * What RoomListPresenter needs beyond the paging callbacks: append rooms, show or hide the empty
 * state and the load-more footer, and mark the last page.
 */
package com.garbera.polymer.ui.contract;

import com.garbera.polymer.model.bean.Room;

import java.util.ArrayList;

/**
 * A paged room list: rooms are appended, and it knows when the last page has come.
 */
public interface RoomListView extends PagingCallbacks {
    void hideLoadMore();

    void setAtBottom(boolean atBottom);

    void showEmpty();

    void hideEmpty();

    void addRooms(ArrayList<Room> rooms);
}
