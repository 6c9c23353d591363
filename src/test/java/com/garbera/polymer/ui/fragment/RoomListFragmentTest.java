/*
 * Exercises the room list fragment inside MainActivity's ViewPager once the main screen shows four
 * tabs. page() selects a tab and finds that page's fragment by the tag FragmentPagerAdapter gives
 * its items, waiting because the fragment is attached only after setCurrentItem has been
 * processed. Tab 0 holds rooms paged 10 and then 2 in a grid. Tab 2's game has none.
 */
package com.garbera.polymer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.ui.activity.MainActivity;
import com.garbera.polymer.ui.activity.MainActivityTest;
import com.garbera.polymer.ui.activity.StartupInitializer;
import com.garbera.polymer.ui.component.PolymerRecycleView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomListFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        StartupInitializer.initialize();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All four tabs must exist before a page is looked up, or setCurrentItem could point past
        // the adapter.
        AppTestSupport.waitFor(() -> MainActivityTest.tabNames(activity).size() == 4);
    }

    private View page(int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position) != null);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    @Test
    public void roomsOfAGameArePagedIntoAGrid() throws Exception {
        final RecyclerView list = page(0).findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("排位上分 第1局", ((TextView) first.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("Lucky", ((TextView) first.findViewById(R.id.tv_room_hostname)).getText().toString());
        assertEquals("1.2w", ((TextView) first.findViewById(R.id.tv_room_visitor_num)).getText().toString());
        // The host image arrives later than the text, so only its presence is checked, after
        // waiting.
        AppTestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.iv_host_image)).getDrawable() != null);
        // The load-more bar shows while more pages may follow.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.pb_loadmore).getVisibility());

        list.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The second page was short: the list has come to its end.
        assertEquals(View.GONE, page(0).findViewById(R.id.pb_loadmore).getVisibility());

        // Pulled again once the header is back: the first page anew.
        PtrFrameLayout frame = ((PolymerRecycleView) page(0).findViewById(R.id.prv_list))
                .getRotate_header_recycler_view_frame();
        // The first wait lets any refresh in flight end. autoRefresh is then repeated inside the
        // condition until isRefreshing turns true, so the test does not depend on when the frame
        // accepts the call.
        AppTestSupport.waitFor(() -> !frame.isRefreshing());
        AppTestSupport.waitFor(() -> {
            frame.autoRefresh();
            return frame.isRefreshing();
        });
        // A refresh replaces the list with the first page again, so the count falls from 12 back
        // to 10.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aGameWithoutRoomsShowsTheNoDataView() throws Exception {
        final View page = page(2);
        AppTestSupport.waitFor(() -> page.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // The no-data view is shown without the list view being removed from the page.
        assertNotNull(page.findViewById(R.id.prv_list));
    }
}
