/*
 * Draws a scrolling row of text tabs, one per page of the attached ViewPager, titled by the
 * adapter's page titles. setViewPager must come before notifyDataSetChanged, since building tabs
 * reads the pager's adapter; it also registers a page listener so swiping moves the highlight.
 * Tapping a tab sets the pager's page, which fires that same listener, so the pager stays the one
 * source of the selected tab.
 */
package com.garbera.polymer.ui.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.polymer.R;
import com.garbera.polymer.util.DisplayUtils;

/**
 * One tab a pager page, titled by the page title; a tap shows that page, and the shown page's tab
 * is highlighted.
 */
public class CategoryTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The scroll view's only child; every tab lives in it, and tests read the tab titles
        // through this first child.
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds one more listener; earlier ones are not removed.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab, so call it after the adapter's pages or titles change.
        tabsContainer.removeAllViews();
        // 12 dp of side padding, turned into pixels for this screen once per rebuild.
        int padding = DisplayUtils.dpToPx(getResources(), 12);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A final copy so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // New tabs start uncolored, so the current page is highlighted right away.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        // Colors every tab, the selected one pink and the rest gray; a position with no tab leaves
        // all of them gray.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.app_pink : R.color.text_gray));
        }
    }
}
