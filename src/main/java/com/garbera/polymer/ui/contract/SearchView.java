/*
 * Lets the search presenter read and redraw the screen's lists and toggle its panels, keyboard and
 * paging state. getKeywordList and getSearchList return the live lists that the adapters show, so
 * changes to them appear after the matching notify call.
 */
package com.garbera.polymer.ui.contract;

import android.widget.TextView;

import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.ui.adapter.RoomListAdapter;
import com.garbera.polymer.ui.component.SearchBar;

import java.util.ArrayList;

public interface SearchView {

	ArrayList<KeyWordHistory> getKeywordList();

	void showHistorylist();

	void hideHistorylist();

	void notifyHistoryDataSetChanged();

	void showSearchlist();

	void hideSearchlist();

	void notifySearchListDataSetChanged();

	SearchBar getSearchBar();

	ArrayList<Room> getSearchList();

	RoomListAdapter getRoomListAdapter();

	void showNodataView();

	void hideNodataView();

	TextView getNoDataTextView();

	void hideKeyBoard();

	void setAtBottom(boolean bottom);

	void loadingDone();
}
