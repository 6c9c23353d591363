/*
 * Opens SearchActivity through the main screen's header right icon and checks searching as a user
 * does it. That covers typing, the cancel view doubling as the search button, paged results,
 * highlighted nicknames, the no-data tip and keyword history. setUp idles the main looper so the
 * activity's posted start-up work has run before any view is captured. The tests then read views
 * and KeyWordHistoryDao directly. Every query goes through the search helper, so results, history
 * rows and stored keywords all follow from it.
 */
package com.garbera.polymer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.database.dao.KeyWordHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;
    private EditText field;
    private TextView cancel;
    private RecyclerView results;
    private RecyclerView history;
    private KeyWordHistoryDao keywordDao;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        StartupInitializer.initialize();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_header_right).performClick();
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Runs main-looper work due within 300 ms. The first test's focus and soft-keyboard
        // assertions depend on that work having happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        field = search.findViewById(R.id.search_text);
        cancel = search.findViewById(R.id.cancel);
        results = search.findViewById(R.id.rv_list);
        history = search.findViewById(R.id.rv_history);
        keywordDao = new KeyWordHistoryDao(search);
    }

    /**
     * Submits a key: focus is held, the text is set, then the cancel view is clicked. With
     * non-blank text that view acts as search (its label turns into the search word), so the click
     * searches instead of closing.
     */
    private void search(String key) {
        field.requestFocus();
        field.setText(key);
        cancel.performClick();
    }

    /**
     * Shows the history list and waits until exactly rows children are bound. The check on
     * isLayoutRequested matters because the child count lags adapter changes until layout has run.
     */
    private void touchField(int rows) throws Exception {
        // The arguments are down time 0, event time 0, ACTION_DOWN at (1, 1) and meta state 0; one
        // down event on the field is enough to bring the history up.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, history.getVisibility());
        AppTestSupport.waitFor(() -> !history.isLayoutRequested() && history.getChildCount() == rows);
    }

    @Test
    public void searchFindsRoomsPageByPageAndHighlightsNicknames() throws Exception {
        assertEquals(View.GONE, search.findViewById(R.id.layout_titlebar).getVisibility());
        assertEquals("请输入想要查找的主播", field.getHint().toString());
        assertTrue(field.hasFocus());
        assertTrue(shadowOf((InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());
        // With an empty field the button reads as cancel; typing switches it to search.
        assertEquals("取消", cancel.getText().toString());

        field.setText("排位");
        assertEquals("搜索", cancel.getText().toString());
        cancel.performClick();
        // The first page for this key holds 10 rooms. Scrolling far past the end loads the next
        // page, which adds 2 for a total of 12.
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 10);
        results.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 12);

        search("a");
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 8);
        View first = results.getLayoutManager().findViewByPosition(0);
        Spanned nickname = (Spanned) ((TextView) first.findViewById(R.id.tv_room_hostname)).getText();
        assertEquals("Panda", nickname.toString());
        // The first nickname contains the key "a" twice, so its text carries two
        // ForegroundColorSpans, one for each match.
        assertEquals(2, nickname.getSpans(0, nickname.length(), ForegroundColorSpan.class).length);

        search("排位");
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 10);
        // Three searches with two distinct keys leave two stored keywords, so repeating a key adds
        // no second row.
        assertEquals(2, keywordDao.loadKeywords().size());
    }

    @Test
    public void aKeyNothingMatchesShowsTheNoDataTip() throws Exception {
        search("zzz");
        AppTestSupport.waitFor(() -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // The tip text includes the key that was searched, and the result list is hidden.
        assertTrue(((TextView) search.findViewById(R.id.tv_search_nodata_tip)).getText().toString().contains("zzz"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_list).getVisibility());
    }

    @Test
    public void anEmptyKeySearchesNothingAndCancelCloses() throws Exception {
        // A key made only of spaces is not searched or stored. It does not close the activity
        // either.
        search("   ");
        assertTrue(keywordDao.loadKeywords().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.ll_list).getVisibility());
        assertFalse(search.isFinishing());

        field.requestFocus();
        // An empty field turns the button back into cancel, and the click finishes the activity.
        field.setText("");
        cancel.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void historyIsShownSearchedDeletedAndCleared() throws Exception {
        search("排位");
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 10);
        search("zzz");
        AppTestSupport.waitFor(() -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // The history list is hidden while a result or the no-data view is shown.
        assertEquals(View.GONE, history.getVisibility());

        // Three rows: the two stored keys and a trailing row whose ll_delete_history clears them
        // all (after one delete that row is child 1).
        touchField(3);
        assertEquals("排位", ((TextView) history.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Tapping a history name copies it into the field, hides the history and runs the search
        // again.
        history.getChildAt(0).findViewById(R.id.ll_history_name).performClick();
        assertEquals("排位", field.getText().toString());
        assertEquals(View.GONE, history.getVisibility());
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 10);

        touchField(3);
        // Deleting row 1 removes its keyword from the DAO at once. The list rebinds later, hence
        // the wait that follows.
        history.getChildAt(1).findViewById(R.id.iv_history_delete).performClick();
        assertEquals(1, keywordDao.loadKeywords().size());
        AppTestSupport.waitFor(() -> history.getChildCount() == 2);
        assertEquals(View.VISIBLE, history.getVisibility());
        history.getChildAt(1).findViewById(R.id.ll_delete_history).performClick();
        assertTrue(keywordDao.loadKeywords().isEmpty());
        AppTestSupport.waitFor(() -> history.getChildCount() == 0);
    }
}
