/*
 * Runs the search screen: a search bar, a keyword history list, a two-column grid of matching
 * rooms and a no-data panel. The adapters display keywordHistory and searchRooms, and
 * SearchPresenter reaches the same lists through the SearchView getters. The presenter edits these
 * lists and calls the notify methods to redraw them. Search bar clicks, focus changes, edit
 * touches, history item events and load-more requests all go to the presenter, which switches
 * panels through the show and hide methods.
 */
package com.garbera.polymer.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.presenter.impl.SearchPresenter;
import com.garbera.polymer.ui.adapter.SearchHistoryAdapter;
import com.garbera.polymer.ui.adapter.RoomListAdapter;
import com.garbera.polymer.ui.common.BaseActivity;
import com.garbera.polymer.ui.component.PolymerRecycleView;
import com.garbera.polymer.ui.component.SearchBar;
import com.garbera.polymer.ui.contract.SearchView;
import com.garbera.polymer.util.UiUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements
		SearchView {

	@BindView(R.id.ll_list)
	LinearLayout ll_list;

	@BindView(R.id.ll_nodata)
	LinearLayout ll_nodata;

	@BindView(R.id.tv_search_nodata_tip)
	TextView tv_search_nodata_tip;

	@BindView(R.id.rv_history)
	RecyclerView rv_history;

	@BindView(R.id.searchbar)
	SearchBar mSearchBar;

	@BindView(R.id.prv_list)
	PolymerRecycleView prv_list;

	/**
	 * historyAdapter shows this same instance and getKeywordList returns it, so it has to be
	 * changed in place, never replaced.
	 */
	private ArrayList<KeyWordHistory> keywordHistory = new ArrayList<KeyWordHistory>();

	/**
	 * roomAdapter shows this same instance, and both getSearchList and getSearchRoomList return
	 * it.
	 */
	private ArrayList<Room> searchRooms = new ArrayList<Room>();
	private SearchHistoryAdapter historyAdapter;

	private RoomListAdapter roomAdapter;

	private SearchPresenter presenter;

	@Override
	public int getLayoutId() {
		return R.layout.layout_search;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.hideTitleBar();
		// Views are bound before initContent, which uses them.
		ButterKnife.bind(this);
		initContent();
	}

	private void initContent() {
		// The presenter must exist before initLists registers it as the history adapter's
		// listener.
		presenter = new SearchPresenter(SearchActivity.this, this);
		initLists();
		initSearchBar();
	}

	private void initLists() {
		historyAdapter = new SearchHistoryAdapter(this,
				keywordHistory);
		historyAdapter.setListener(presenter);
		rv_history.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		rv_history.setAdapter(historyAdapter);

		roomAdapter = new RoomListAdapter(this, searchRooms);
		prv_list.setLayoutManager(new GridLayoutManager(this, 2));
		roomAdapter.setHighlightNames(true);
		prv_list.setAdapter(roomAdapter);
		// Each load-more asks the presenter for more results for the search key currently in the
		// bar.
		prv_list.setmOnLoadMoreListener(new PolymerRecycleView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				presenter.loadMore(mSearchBar.getSearchKey());
			}
		});
		prv_list.setmOnRefreshListener(new PolymerRecycleView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh only ends the header animation; it requests no reload.
				prv_list.getRotate_header_recycler_view_frame().refreshComplete();
			}
		});
	}

	private void initSearchBar() {
		// Looks up the search bar by the same id that the binding used.
		mSearchBar = findViewById(R.id.searchbar);
		mSearchBar.setBottomColor(getResources().getColor(R.color.white));
		mSearchBar.setBackgroundNoFocus(R.drawable.bg_search_edit_focus_b);
		mSearchBar.setOnCancelClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchBar.clearFocus();
				finish();
			}
		});
		mSearchBar.setOnSearchClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.search(mSearchBar.getSearchKey());
			}
		});
		mSearchBar
				.setFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						presenter.onFocusChange(v, hasFocus);
					}
				});
		mSearchBar.setOnEidtTouch(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				presenter.setState(SearchPresenter.STATE_EDIT);
				presenter.onEditTouch();
				return false;
			}
		});
		mSearchBar.setHint("请输入想要查找的主播");
		// Runs 300 ms later on the thread that created the Handler, here the one running onCreate,
		// to focus the input and open the keyboard.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mSearchBar.focusInput();
				showKeyBoard();
			}
		}, 300);
	}

	@Override
	public ArrayList<KeyWordHistory> getKeywordList() {
		return keywordHistory;
	}
    public ArrayList<Room> getSearchRoomList(){
    	return searchRooms;
    }

	@Override
	public void showHistorylist() {
		rv_history.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideHistorylist() {
		rv_history.setVisibility(View.GONE);
	}

	@Override
	public void notifyHistoryDataSetChanged() {
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void showSearchlist() {
		ll_list.setVisibility(View.VISIBLE);
		prv_list.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSearchlist() {
		ll_list.setVisibility(View.GONE);
		prv_list.setVisibility(View.GONE);

	}

	@Override
	public ArrayList<Room> getSearchList() {
		return searchRooms;
	}

	@Override
	public void notifySearchListDataSetChanged() {
		roomAdapter.notifyDataSetChanged();
	}

	@Override
	public SearchBar getSearchBar() {
		return mSearchBar;
	}

	@Override
	public RoomListAdapter getRoomListAdapter() {
		return roomAdapter;
	}

	@Override
	public void showNodataView() {
		ll_nodata.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideNodataView() {
		ll_nodata.setVisibility(View.GONE);
	}

	@Override
	public TextView getNoDataTextView() {
		return tv_search_nodata_tip;
	}

	@Override
	public void hideKeyBoard() {
		// context comes from BaseActivity, and the keyboard is tied to the search bar's edit text.
		UiUtils.hideKeyboard(context, mSearchBar.getEditText());
	}

	public void showKeyBoard() {
		UiUtils.showKeyboard(context, mSearchBar.getEditText());
	}

	@Override
	public void setAtBottom(boolean bottom) {
		// Passes the presenter's bottom flag straight to the list's setBottom.
		prv_list.setBottom(bottom);
	}

	@Override
	public void loadingDone() {
		// Clears the list's loading flag once the presenter reports that a load is done.
		prv_list.setLoading(false);

	}

}
