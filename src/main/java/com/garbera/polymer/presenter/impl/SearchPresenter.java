/*
 * Searches rooms by keyword page by page and manages the history list shown in place of the
 * results. search saves the keyword, hides history and keyboard, empties the results and asks for
 * page 0; each answer appends, then shows either the list or a not-found message naming the key,
 * and marks the bottom when a page comes back short. History is shown when the field gains focus,
 * or on a touch while state is STATE_EDIT, and is hidden on losing focus or by a search.
 */
package com.garbera.polymer.presenter.impl;

import android.content.Context;
import android.view.View;

import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.common.listener.HistoryListener;
import com.garbera.polymer.model.KeywordModel;
import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.repository.KeywordRepository;
import com.garbera.polymer.ui.contract.SearchView;
import com.garbera.polymer.util.FormatUtils;

import java.util.ArrayList;

/**
 * Searches rooms by keyword page by page, and keeps the keyword history shown while editing.
 */
public class SearchPresenter implements HistoryListener, Callback<ArrayList<Room>> {

    public static final int PAGE_SIZE = 10;
    /**
     * The search field is being edited: a touch on it shows the history.
     */
    public static final int STATE_EDIT = 1;

    private SearchView view;
    private KeywordModel keywordModel;
    private String key;
    private int page;
    private int state;

    public SearchPresenter(Context context, SearchView view) {
        this.view = view;
        keywordModel = new KeywordRepository(context);
    }

    public void search(String key) {
        // An empty keyword by FormatUtils.isEmpty does nothing: no history entry and no request.
        if (FormatUtils.isEmpty(key)) {
            return;
        }
        this.key = key;
        page = 0;
        // A touch on the field no longer reopens history until setState(STATE_EDIT) is called
        // again.
        state = 0;
        // Saved before the request, so the keyword is in history even if the search fails.
        keywordModel.saveKeyword(new KeyWordHistory(key));
        view.hideHistorylist();
        view.hideKeyBoard();
        view.getRoomListAdapter().setKeyword(key);
        view.getSearchList().clear();
        view.notifySearchListDataSetChanged();
        view.setAtBottom(false);
        keywordModel.searchRoomsByKeyword(key, page, PAGE_SIZE, this);
    }

    public void loadMore(String key) {
        // The page count comes from the last search and the caller's answer; key is taken as
        // passed.
        keywordModel.searchRoomsByKeyword(key, page, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(Result<ArrayList<Room>> result) {
        ArrayList<Room> rooms = result.getData();
        view.getSearchList().addAll(rooms);
        view.notifySearchListDataSetChanged();
        // The check is on the whole list, so an empty later page keeps the earlier results shown.
        if (view.getSearchList().isEmpty()) {
            view.hideSearchlist();
            // The message quotes the key of the last search.
            view.getNoDataTextView().setText("没有找到与\"" + key + "\"相关的主播");
            view.showNodataView();
        } else {
            view.hideNodataView();
            view.showSearchlist();
        }
        // A page of 10 leaves loading open; a page of 3 marks the bottom.
        view.setAtBottom(rooms.size() < PAGE_SIZE);
        page++;
        view.loadingDone();
    }

    @Override
    public void onError() {
        // Failure only stops the loading indicator; page is unchanged, so loadMore asks for the
        // same page again.
        view.loadingDone();
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showHistory();
        } else {
            view.hideHistorylist();
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A touch shows history only in STATE_EDIT; a focus change shows it in any state.
     */
    public void onEditTouch() {
        if (state == STATE_EDIT) {
            showHistory();
        }
    }

    private void showHistory() {
        view.getKeywordList().clear();
        view.getKeywordList().addAll(keywordModel.getHistory());
        view.notifyHistoryDataSetChanged();
        // The not-found message is hidden so it does not sit under the history.
        view.hideNodataView();
        view.showHistorylist();
    }

    @Override
    public void onKeywordClick(String keyword) {
        view.getSearchBar().setSearchKey(keyword);
        // Fills the search bar and runs a full search, which saves the keyword to history again.
        search(keyword);
    }

    @Override
    public void onDeleteHistory(KeyWordHistory keyword) {
        keywordModel.deleteKeyword(keyword);
        // Removes the same object the row held from the shown list, after deleting it from the
        // store.
        view.getKeywordList().remove(keyword);
        view.notifyHistoryDataSetChanged();
    }

    @Override
    public void onClearHistory() {
        keywordModel.clearHistory();
        view.getKeywordList().clear();
        view.notifyHistoryDataSetChanged();
    }
}
