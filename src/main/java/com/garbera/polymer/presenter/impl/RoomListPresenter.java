/*
 * Fetches one category's rooms ten at a time and appends each page to the view. refresh remembers
 * the category and starts over at page 0; loadMore asks for the next page of that category, so
 * refresh must run first. page counts pages received and rises only on success, so after a failure
 * the next loadMore asks for the same page again.
 */
package com.garbera.polymer.presenter.impl;

import android.content.Context;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.RoomRemote;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.repository.RoomListRepository;
import com.garbera.polymer.ui.contract.RoomListView;

import java.util.ArrayList;

/**
 * Loads one game's rooms page by page; page 0 is the first, and a short page is the last.
 */
public class RoomListPresenter implements Callback<ArrayList<Room>> {

    public static final int PAGE_SIZE = 10;

    private RoomListView view;
    private RoomRemote roomRemote;
    private String category;
    private int page;

    public RoomListPresenter(RoomListView view, Context context) {
        this.view = view;
        roomRemote = new RoomListRepository(context);
    }

    public void refresh(String category) {
        this.category = category;
        page = 0;
        view.setAtBottom(false);
        // Page number and size go to the remote as strings, e.g. "0" and "10".
        roomRemote.searchRooms(category, page + "", PAGE_SIZE + "", this);
    }

    public void loadMore() {
        roomRemote.searchRooms(category, page + "", PAGE_SIZE + "", this);
    }

    @Override
    public void onSuccess(Result<ArrayList<Room>> result) {
        ArrayList<Room> rooms = result.getData();
        // Only the first page decides whether the empty state is shown.
        if (page == 0) {
            view.onRefreshStart();
            if (rooms.isEmpty()) {
                view.showEmpty();
            } else {
                view.hideEmpty();
            }
        }
        view.addRooms(rooms);
        view.onLoadStart();
        // A page shorter than PAGE_SIZE is the last: 10 rooms leave loading open, 7 rooms mark the
        // bottom and hide the footer.
        if (rooms.size() < PAGE_SIZE) {
            view.setAtBottom(true);
            view.hideLoadMore();
        } else {
            view.onRefreshDone();
        }
        // Raised after the view calls, so page is still 0 while the first page's answer is
        // handled.
        page++;
        view.onLoadDone();
        view.onEmpty();
    }

    @Override
    public void onError() {
        view.hideLoadMore();
        view.onLoadDone();
        view.onEmpty();
    }
}
