/*
 * Drives the game category picker opened from MainActivity's category icon. Games move between the
 * "my games" and "more games" grids in edit mode, are reordered by a real long-press drag, and the
 * result is stored through GameDao, which the main tabs then follow. The helpers read names from
 * bound cells once layout settles, compute cell centres in window coordinates, send touches that
 * share one down time, and let uptime pass by waiting on SystemClock. Clicking iv_mygame_edit
 * toggles edit mode, and the picker closes only after edit mode is left.
 */
package com.garbera.polymer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.ui.adapter.DraggableGridAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.garbera.polymer.ui.activity.MainActivity;
import com.garbera.polymer.ui.activity.MainActivityTest;
import com.garbera.polymer.ui.activity.StartupInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryFragmentTest {

    private MainActivity main;
    private View picker;
    private RecyclerView myGames;
    private RecyclerView moreGames;
    private GameDao gameDao;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        StartupInitializer.initialize();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> MainActivityTest.tabNames(main).size() == 4);
        main.findViewById(R.id.icon_category).performClick();
        // The picker fragment and its view appear only after the click is processed, so both are
        // waited for.
        AppTestSupport.waitFor(() -> main.getCurrentFragment() instanceof SelectCategoryFragment
                && main.getCurrentFragment().getView() != null);
        picker = main.getCurrentFragment().getView();
        myGames = picker.findViewById(R.id.rv_my_catogory);
        moreGames = picker.findViewById(R.id.rv_more_catogory);
        gameDao = new GameDao(main);
    }

    private static List<String> names(RecyclerView list) throws Exception {
        // Waits for layout, then reads every position's bound cell. This assumes all items are on
        // screen; findViewByPosition returns null for any that are not.
        AppTestSupport.waitFor(() -> !list.isLayoutRequested());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            names.add(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        }
        return names;
    }

    private float[] centre(int position) throws Exception {
        // Waits for item animations to end so positions are final. getLocationInWindow uses the
        // same space as the activity's dispatchTouchEvent, so a 100×80 cell at (0, 200) gives (50,
        // 240).
        AppTestSupport.waitFor(() -> !myGames.isAnimating());
        View cell = myGames.getLayoutManager().findViewByPosition(position);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        return new float[] {at[0] + cell.getWidth() / 2f, at[1] + cell.getHeight() / 2f};
    }

    private void touch(long downTime, int action, float x, float y) {
        // All events of a gesture share downTime so they are handled as one gesture, and each
        // event carries the current uptime.
        main.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The games whose cells are drawn in the dragged colour. */
    private List<String> drawnDragged() {
        // The dragged colour is read from the drawable resource. A cell counts as dragged when its
        // background's default colour matches it.
        int dragged = ((GradientDrawable) main.getDrawable(R.drawable.bg_category_drag)).getColor().getDefaultColor();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < myGames.getChildCount(); i++) {
            View cell = myGames.getChildAt(i);
            GradientDrawable background = (GradientDrawable) cell.findViewById(R.id.ll_container_game_name).getBackground();
            if (background.getColor().getDefaultColor() == dragged) {
                names.add(((TextView) cell.findViewById(R.id.tv_game_name)).getText().toString());
            }
        }
        return names;
    }

    /** Lets the app's clock run on, as a finger held still does. */
    private static void hold(long millis) throws InterruptedException {
        // Waits through AppTestSupport.waitFor until SystemClock has passed the target, so
        // anything timed on uptime, such as the long-press threshold, can fire.
        long until = SystemClock.uptimeMillis() + millis;
        AppTestSupport.waitFor(() -> SystemClock.uptimeMillis() > until);
    }

    private List<String> storedMyGames() {
        List<String> names = new ArrayList<String>();
        // Reads the stored order back from GameDao, as opposed to what the grid shows.
        for (Game game : gameDao.findMyGames(1)) {
            names.add(game.getName());
        }
        return names;
    }

    @Test
    public void gamesMoveBetweenMineAndMoreAndTheOrderIsStored() throws Exception {
        assertEquals(Arrays.asList("英雄联盟", "王者荣耀", "绝地求生", "炉石传说"), names(myGames));
        // The "more" section stays hidden while it holds no game.
        assertEquals(View.GONE, picker.findViewById(R.id.ll_more_category).getVisibility());

        picker.findViewById(R.id.iv_mygame_edit).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_mygame_tip).getVisibility());
        // Lets edit mode rebind the cells before the delete icon is looked up.
        names(myGames);
        myGames.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_mygame_del).performClick();
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "炉石传说"), names(myGames));
        assertEquals(Arrays.asList("英雄联盟"), names(moreGames));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_more_category).getVisibility());
        // The removed game is stored as not one of the user's games.
        assertEquals(0, gameDao.findByGameId("g1").getIsMygame());

        // Tapping a game in "more" appends it to the end of "my games", both on screen and in
        // storage, and hides the empty "more" section.
        moreGames.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_game_name).performClick();
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "炉石传说", "英雄联盟"), names(myGames));
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "炉石传说", "英雄联盟"), storedMyGames());
        assertEquals(View.GONE, picker.findViewById(R.id.ll_more_category).getVisibility());

        // The game taken back is long-pressed past the drag manager's 500 ms and dragged two cells
        // on: only it is drawn as dragged, and the drop keeps the order that the drag showed.
        float[] from = centre(3);
        float[] to = centre(1);
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        hold(600);
        for (int step = 1; step <= 10; step++) {
            touch(down, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 10,
                    from[1] + (to[1] - from[1]) * step / 10);
            hold(50);
        }
        List<String> shown = names(myGames);
        // Dragging from position 3 to position 1 swaps the two cells instead of shifting those
        // between them: the list was (王者荣耀, 绝地求生, 炉石传说, 英雄联盟) and becomes (王者荣耀, 英雄联盟, 炉石传说,
        // 绝地求生).
        assertEquals(Arrays.asList("王者荣耀", "英雄联盟", "炉石传说", "绝地求生"), shown);
        assertEquals(Arrays.asList("英雄联盟"), drawnDragged());
        touch(down, MotionEvent.ACTION_UP, to[0], to[1]);
        // The drop keeps the order the drag showed, and it is stored right away.
        assertEquals(shown, names(myGames));
        assertEquals(shown, storedMyGames());

        Thread.sleep(600);
        // Edit mode is left before closing, since closing is refused while editing (see the last
        // test).
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        picker.findViewById(R.id.iv_selcategory_close).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(main.getCurrentFragment());
        // After closing, the main tabs follow the stored order.
        assertEquals(shown, MainActivityTest.tabNames(main));
    }

    @Test
    public void aCellMovedWithoutRebindingDeletesItsOwnGame() throws Exception {
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        names(myGames);
        DraggableGridAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(myGames.getAdapter(),
                DraggableGridAdapter.class);
        // The move is made directly on the adapter without rebinding. The cell now at position 2
        // shows the game moved from position 0, and its delete must remove that game, not the one
        // first bound at position 2.
        adapter.setMoveMode(0);
        adapter.onMoveItem(0, 2);
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "英雄联盟", "炉石传说"), names(myGames));
        myGames.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_mygame_del).performClick();
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "炉石传说"), names(myGames));
        assertEquals(Arrays.asList("英雄联盟"), names(moreGames));
    }

    @Test
    public void closingIsRefusedWhileEditingAndTheBackKeyCloses() throws Exception {
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        picker.findViewById(R.id.iv_selcategory_close).performClick();
        // While editing, a toast is shown and the picker stays open.
        assertEquals("请完成编辑~", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof SelectCategoryFragment);

        Thread.sleep(600);
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        // Once edit mode is off, the back key pops the picker off the back stack.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(main.getCurrentFragment());
    }
}
