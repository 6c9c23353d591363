/*
 * Supplies one RoomListFragment page per game, titled with the game's name, and passes each page
 * its game id through setCategory every time the page is instantiated.
 */
package com.garbera.polymer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.ui.fragment.RoomListFragment;

import java.util.ArrayList;

public class GamePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Game> games;

    public GamePagerAdapter(FragmentManager fm, ArrayList<Game> games) {
        super(fm);
        this.games = games;
    }



    @Override
    public CharSequence getPageTitle(int position) {
      // A null entry gives an empty title instead of throwing.
      return games.get(position)!=null?games.get(position).getName():"";
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new RoomListFragment();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RoomListFragment fragment=(RoomListFragment)super.instantiateItem(container,position);
        // The id is set here rather than in getItem because the superclass reuses a fragment it
        // already holds and calls getItem only when none exists. This way a reused fragment also
        // gets the current game id.
        fragment.setCategory(games.get(position).getIGameId());
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager remove and re-instantiate every page on
        // notifyDataSetChanged, which applies setCategory again.
        return POSITION_NONE;
    }
}
