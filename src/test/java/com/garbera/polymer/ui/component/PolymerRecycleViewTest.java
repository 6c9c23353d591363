/*
 * Checks PolymerRecycleView's load-more guard on a bare activity, using an adapter of 100 px high
 * plain views whose count is the items field. The listener counts calls and clears the loading
 * flag at once, the way a load that ends immediately would. After the list grows by 20, a second
 * far scroll must fire the listener again, so the view must not stay locked after the first load.
 */
package com.garbera.polymer.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolymerRecycleViewTest {

    /**
     * getItemCount reads this field, so raising it and calling notifyDataSetChanged grows the
     * list.
     */
    private int items = 20;
    private int loads;

    @Test
    public void aLoadThatEndsAtOnceLetsTheNextScrollLoadAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PolymerRecycleView view = new PolymerRecycleView(activity);
        activity.setContentView(view);
        view.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        };
        view.setAdapter(adapter);
        view.setmOnLoadMoreListener(new PolymerRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
                // Clearing the flag inside the callback is the case under test: a load that ends
                // before onLoadMore returns.
                view.setLoading(false);
            }
        });
        // Lets the first layout run so there are children to scroll past.
        shadowOf(Looper.getMainLooper()).idle();

        // Scrolls the inner list from getRv_list by 100000 px, far beyond any end, which reaches
        // the last row in one call.
        view.getRv_list().scrollBy(0, 100000);
        assertEquals(1, loads);
        items += 20;
        adapter.notifyDataSetChanged();
        // The grown list must be laid out before the second scroll can reach its new end.
        shadowOf(Looper.getMainLooper()).idle();
        view.getRv_list().scrollBy(0, 100000);
        assertEquals(2, loads);
    }
}
