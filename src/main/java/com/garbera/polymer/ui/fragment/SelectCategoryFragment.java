/*
 * The category screen. The top grid holds the user's games, which can be reordered by long-press
 * drag while in edit mode, and the bottom grid holds more games. The edit icon toggles edit mode
 * through onRefreshDone and exitEditMode. The close icon and a CloseCategoryEvent from RxBus both
 * go through closeCategory, which refuses to close while in edit mode. The presenter and the
 * DraggableGridAdapter share one GameSortList. onDestroyView takes apart the drag manager, the
 * wrapped adapter, the bus subscription and the presenter.
 */
package com.garbera.polymer.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.garbera.polymer.R;
import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.CategoryClosedEvent;
import com.garbera.polymer.bus.event.CloseCategoryEvent;
import com.garbera.polymer.model.game.GameSortList;
import com.garbera.polymer.presenter.impl.SelectCategoryPresenter;
import com.garbera.polymer.ui.adapter.AnotherGameAdapter;
import com.garbera.polymer.ui.adapter.DraggableGridAdapter;
import com.garbera.polymer.ui.common.BaseActivity;
import com.garbera.polymer.ui.common.BaseFragment;
import com.garbera.polymer.ui.contract.PagingCallbacks;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class SelectCategoryFragment extends BaseFragment implements PagingCallbacks {

    private SelectCategoryPresenter presenter;
    @BindView(R.id.iv_selcategory_close)
    ImageView iv_selcategory_close;
    @BindView(R.id.iv_mygame_edit)
    ImageView iv_mygame_edit;
    @BindView(R.id.tv_mygame_tip)
    TextView tv_mygame_tip;
    @BindView(R.id.rv_my_catogory)
    RecyclerView rv_my_catogory;
    @BindView(R.id.ll_more_category)
    LinearLayout ll_more_category;
    @BindView(R.id.rv_more_catogory)
    RecyclerView rv_more_catogory;


    private RecyclerViewDragDropManager dragManager;
    private RecyclerView.Adapter wrappedAdapter;
    private AnotherGameAdapter moreGameAdapter;
    private DraggableGridAdapter myGameAdapter;
    /**
     * Mirrors the adapter's edit mode; closeCategory reads it to block closing mid-edit.
     */
    private boolean editMode;
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selcategory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // initViews must run before bindEvents, because the edit click handler uses myGameAdapter.
        initViews();
        bindEvents();
    }

    private void bindEvents() {
        // Close taps are throttled to one per second, so the back stack is popped once per burst
        // of taps.
        RxView.clicks(iv_selcategory_close).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                closeCategory();
            }
        });
        RxView.clicks(iv_mygame_edit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The adapter's own flag decides the toggle; entering edit mode goes through
                // onRefreshDone.
                if (!myGameAdapter.isEditMode())
                    onRefreshDone();
                else
                    exitEditMode();
            }
        });
        // The subscription is kept so onDestroyView() can unsubscribe it; otherwise the bus would keep calling
        // closeCategory on this fragment.
        subscription = RxBus.getInstance().toObservable(CloseCategoryEvent.class).subscribe(new Action1<CloseCategoryEvent>() {
            @Override
            public void call(CloseCategoryEvent closeCategoryEvent) {
                closeCategory();
            }
        });
    }

    private void initViews() {
        presenter = new SelectCategoryPresenter(this, getActivity());
        dragManager = new RecyclerViewDragDropManager();
        // A drag starts only after a 500 ms long press, never from a plain move, so normal taps
        // and scrolls are not taken as drags.
        dragManager.setInitiateOnLongPress(true);
        dragManager.setInitiateOnMove(false);
        dragManager.setLongPressTimeout(500);
        // In swap mode, dropping an item swaps it with the target instead of shifting the items
        // between them.
        dragManager.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        GameSortList sortList;
        // The same GameSortList goes to both the adapter and the presenter, so reordering in the
        // grid is seen by the presenter.
        myGameAdapter = new DraggableGridAdapter(sortList = new GameSortList(presenter.getMyGames(),getActivity()));
        myGameAdapter.setMoveMode(1);
        presenter.setSortList(sortList);
        rv_my_catogory.setLayoutManager(new GridLayoutManager(getContext(), 4, OrientationHelper.VERTICAL, false));
        rv_my_catogory.setItemAnimator(new DraggableItemAnimator());
        // The RecyclerView gets the drag manager's wrapper, not myGameAdapter itself; the wrapper
        // is kept so onDestroyView can release it.
        rv_my_catogory.setAdapter(wrappedAdapter = dragManager.createWrappedAdapter(myGameAdapter));
        // Attached only after the wrapped adapter is set on this RecyclerView.
        dragManager.attachRecyclerView(rv_my_catogory);
        moreGameAdapter = new AnotherGameAdapter(presenter.getMoreGames());
        rv_more_catogory.setLayoutManager(new GridLayoutManager(getContext(), 4, OrientationHelper.VERTICAL, false));
        rv_more_catogory.setItemAnimator(new DraggableItemAnimator());
        rv_more_catogory.setAdapter(moreGameAdapter);
    }

    @Override
    public void onLoadStart() {
        // onLoadStart and onLoadDone only show and hide the "more" section.
        ll_more_category.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadDone() {
        ll_more_category.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshStart() {
        moreGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshDone() {
        // Entering edit mode sets the flag and the adapter mode, redraws the items, shows the tip
        // and switches the icon to its done image.
        editMode = true;
        myGameAdapter.setEditMode(true);
        myGameAdapter.notifyDataSetChanged();
        tv_mygame_tip.setVisibility(View.VISIBLE);
        iv_mygame_edit.setBackgroundResource(R.drawable.ic_mygame_done_selector);
    }

    /**
     * Undoes each step of onRefreshDone, so the fragment can close again.
     */
    public void exitEditMode() {
        editMode = false;
        myGameAdapter.setEditMode(false);
        myGameAdapter.notifyDataSetChanged();
        tv_mygame_tip.setVisibility(View.GONE);
        iv_mygame_edit.setBackgroundResource(R.drawable.ic_mygame_edit_selector);


    }

    @Override
    public void onEmpty() {
        myGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Any drag in progress is cancelled before pausing, so it does not stay half done.
        dragManager.cancelDrag();
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // Teardown goes in order: release the drag manager, then detach the adapter from the
        // RecyclerView, then release the wrapper chain. Each step is null-checked and its field
        // cleared, so a repeat run skips those steps.
        if (dragManager != null) {
            dragManager.release();
            dragManager = null;
        }

        if (rv_my_catogory != null) {
            rv_my_catogory.setItemAnimator(null);
            rv_my_catogory.setAdapter(null);
            rv_my_catogory = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        // Stops bus events from reaching closeCategory after the view is gone.
        subscription.unsubscribe();
        presenter.destroy();
        super.onDestroyView();
    }
    void closeCategory(){
        // While editing, only a toast is shown and the fragment stays open; this applies to both
        // the close button and CloseCategoryEvent.
        if (editMode){
            showToast("请完成编辑~");
        }else{
            // The event is posted first, then the host's current fragment is cleared. The cast
            // needs getActivity() to be a BaseActivity.
            RxBus.getInstance().post(new CategoryClosedEvent());
            getFragmentManager().popBackStack();
            ( (BaseActivity) getActivity()).setCurrentFragment(null);
        }
    }
}
