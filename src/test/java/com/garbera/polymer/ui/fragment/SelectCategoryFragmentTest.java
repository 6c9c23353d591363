package com.garbera.polymer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.ui.activity.MainActivity;
import com.garbera.polymer.ui.activity.MainActivityTest;
import com.garbera.polymer.ui.activity.StartupInitializer;
import com.garbera.polymer.ui.adapter.DraggableGridAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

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
        AppTestSupport.waitFor(() -> main.getCurrentFragment() instanceof SelectCategoryFragment
                && main.getCurrentFragment().getView() != null);
        picker = main.getCurrentFragment().getView();
        myGames = picker.findViewById(R.id.rv_my_catogory);
        moreGames = picker.findViewById(R.id.rv_more_catogory);
        gameDao = new GameDao(main);
    }

    private static List<String> names(RecyclerView list) throws Exception {
        AppTestSupport.waitFor(() -> !list.isLayoutRequested());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            names.add(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        }
        return names;
    }

    private List<String> storedMyGames() {
        List<String> names = new ArrayList<String>();
        for (Game game : gameDao.findMyGames(1)) {
            names.add(game.getName());
        }
        return names;
    }

    @Test
    public void gamesMoveBetweenMineAndMoreAndTheOrderIsStored() throws Exception {
        assertEquals(Arrays.asList("英雄联盟", "王者荣耀", "绝地求生", "炉石传说"), names(myGames));
        assertEquals(View.GONE, picker.findViewById(R.id.ll_more_category).getVisibility());

        picker.findViewById(R.id.iv_mygame_edit).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_mygame_tip).getVisibility());
        names(myGames);
        myGames.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_mygame_del).performClick();
        assertEquals(Arrays.asList("王者荣耀", "绝地求生", "炉石传说"), names(myGames));
        assertEquals(Arrays.asList("英雄联盟"), names(moreGames));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_more_category).getVisibility());
        assertEquals(0, gameDao.findByGameId("g1").getIsMygame());

        // A drop of the dragged game calls onMoveItem, which swaps and stores the two orders.
        WrapperAdapterUtils.findWrappedAdapter(myGames.getAdapter(), DraggableGridAdapter.class).onMoveItem(0, 1);
        assertEquals(Arrays.asList("绝地求生", "王者荣耀", "炉石传说"), storedMyGames());

        moreGames.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_game_name).performClick();
        assertEquals(Arrays.asList("绝地求生", "王者荣耀", "炉石传说", "英雄联盟"), names(myGames));
        assertEquals(Arrays.asList("绝地求生", "王者荣耀", "炉石传说", "英雄联盟"), storedMyGames());
        assertEquals(View.GONE, picker.findViewById(R.id.ll_more_category).getVisibility());

        Thread.sleep(600);
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        picker.findViewById(R.id.iv_selcategory_close).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(main.getCurrentFragment());
        assertEquals(Arrays.asList("绝地求生", "王者荣耀", "炉石传说", "英雄联盟"), MainActivityTest.tabNames(main));
    }

    @Test
    public void closingIsRefusedWhileEditingAndTheBackKeyCloses() throws Exception {
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        picker.findViewById(R.id.iv_selcategory_close).performClick();
        assertEquals("请完成编辑~", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof SelectCategoryFragment);

        Thread.sleep(600);
        picker.findViewById(R.id.iv_mygame_edit).performClick();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(main.getCurrentFragment());
    }
}
