/*
 * Shows the rooms of one category in a two-column grid with pull-to-refresh and load-more. The
 * presenter drives the screen through the RoomListView callbacks. Refresh clears the rooms list,
 * addRooms appends to it, and onLoadStart notifies the adapter, which holds the same list. Refresh
 * requests take the category given through setCategory, and a refresh is started as soon as the
 * views are set up.
 */
package com.garbera.polymer.ui.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.common.PolymerApplication;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.presenter.impl.RoomListPresenter;
import com.garbera.polymer.ui.adapter.RoomListAdapter;
import com.garbera.polymer.ui.common.BaseFragment;
import com.garbera.polymer.ui.component.PolymerRecycleView;
import com.garbera.polymer.ui.contract.RoomListView;
import com.garbera.polymer.util.DisplayUtils;

import java.util.ArrayList;

public class RoomListFragment extends BaseFragment implements RoomListView {

    private RoomListPresenter presenter;
    private RoomListAdapter adapter;
    /**
     * The adapter is built on this exact instance, so it is cleared and filled in place.
     */
    private ArrayList<Room> rooms = new ArrayList<Room>();
    @BindView(R.id.prv_list)
    PolymerRecycleView prv_list;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * The refresh listener reads this each time a refresh fires; it is null if setCategory was
     * never called.
     */
    private String category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // Binding must come before initViews, which uses prv_list straight away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new RoomListPresenter(this, getActivity());
        // Two columns, scrolling vertically.
        prv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false));
        prv_list.setAdapter(adapter = new RoomListAdapter(getActivity(), rooms));
        // The decoration goes on the inner RecyclerView, and the 10 dp is converted to pixels once
        // in its constructor.
        prv_list.getRv_list().addItemDecoration(new SpaceItemDecoration(10));
        prv_list.setmOnRefreshListener(new PolymerRecycleView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(category);
            }
        });
        prv_list.setmOnLoadMoreListener(new PolymerRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Starts a refresh on the frame by code, so the first load goes through the same refresh
        // listener as a user's pull.
        prv_list.getRotate_header_recycler_view_frame().autoRefresh();
    }

    @Override
    public void onLoadStart() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDone() {
        // Ends the pull-to-refresh animation on the frame.
        prv_list.getRotate_header_recycler_view_frame().refreshComplete();
    }

    @Override
    public void onRefreshStart() {
        // The shared list is emptied without a notify; the adapter learns of the change at the
        // next onLoadStart.
        rooms.clear();
    }

    @Override
    public void onRefreshDone() {
        // The load-more bar is shown again after a refresh, because hideLoadMore may have hidden
        // it.
        prv_list.getPb_loadmore().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMore() {
        prv_list.getPb_loadmore().setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        prv_list.setLoading(false);
    }

    @Override
    public void setAtBottom(boolean atBottom) {
        prv_list.setBottom(atBottom);
    }

    @Override
    public void showEmpty() {
        ll_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        ll_nodata.setVisibility(View.GONE);
    }

    @Override
    public void addRooms(ArrayList<Room> rooms) {
        // The rooms are appended without notifying the adapter, so they show only after
        // onLoadStart calls notifyDataSetChanged.
        this.rooms.addAll(rooms);
    }

    /**
     * Gives every grid item the same gap above it and none on the other sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public SpaceItemDecoration(int spacingDp) {
            // Uses the application's resources, so the decoration does not depend on the fragment
            // being attached.
            Resources r = PolymerApplication.getInstance().getResources();
            spacing = DisplayUtils.dpToPx(r, spacingDp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the top offset is non-zero; the left and right gaps between the two columns
            // stay 0.
            outRect.left = 0;
            outRect.top = spacing;
            outRect.bottom = 0;
            outRect.right = 0;
        }
    }

    public void setCategory(String category){
        this.category = category;
    }
}
