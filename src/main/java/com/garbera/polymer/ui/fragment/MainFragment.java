/*
 * The main screen: a ViewPager of game pages with a category tab strip above it, and an icon that
 * opens SelectCategoryFragment. The pager adapter is built on the same games list that getGames
 * returns, so the presenter's view of the data and the pages share one list, and reload refreshes
 * both the tabs and the pages after that list changes. The presenter is created once the views are
 * bound, and it follows the fragment's pause, resume and destroy.
 */
package com.garbera.polymer.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garbera.polymer.R;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.presenter.impl.MainPresenter;
import com.garbera.polymer.ui.activity.MainActivity;
import com.garbera.polymer.ui.adapter.GamePagerAdapter;
import com.garbera.polymer.ui.common.BaseFragment;
import com.garbera.polymer.ui.component.CategoryTabStrip;
import com.garbera.polymer.ui.contract.GameListView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MainFragment extends BaseFragment implements GameListView {

    @BindView(R.id.category_strip)
    CategoryTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager pager;
    MainPresenter presenter;
    GamePagerAdapter pagerAdapter;
    /**
     * The pager adapter holds this same list instance, so it must be changed in place and never
     * replaced.
     */
    ArrayList<Game> games = new ArrayList<Game>();
    @BindView(R.id.icon_category)
    ImageView ic_category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before initViews, because every step there uses tabs, pager or
        // ic_category.
        ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        // The presenter must exist before loadData, and before the lifecycle methods below, which
        // call it without a null check.
        presenter = new MainPresenter(this, getActivity());
        initPager();
        bindCategoryClick();
        loadData();
    }

    private void loadData() {
        presenter.loadGames();

    }

    private void bindCategoryClick() {
        // throttleFirst passes a tap and then drops any others for 500 ms, so a quick double tap
        // opens the category screen only once.
        RxView.clicks(ic_category).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The host returned by getActivity() must be a MainActivity, otherwise the cast below throws
                // ClassCastException.
                SelectCategoryFragment selectCategoryFragment = new SelectCategoryFragment();
                ( (MainActivity)getActivity()).addFragmentCanBack(R.id.fragment_container, selectCategoryFragment);
            }
        });
    }

    private void initPager() {
        // The activity's fragment manager is used, not the child fragment manager of this
        // fragment.
        pagerAdapter = new GamePagerAdapter(getActivity().getSupportFragmentManager(),games);
        pager.setAdapter(pagerAdapter);
        // The strip is attached after the pager has its adapter, so it can read the pages.
        tabs.setViewPager(pager);
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        presenter.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public ArrayList<Game> getGames() {
        return games;
    }

    @Override
    public void reload() {
        // The tabs and the pages are both told that the shared list changed.
        tabs.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }
}
