/*
 * Holds reorderable list rows built from games, for a RecyclerView-backed list. The constructor
 * turns each Game into a GameListItem with a fresh id, its name as the title and its game id. The
 * items list is then changed in place by moveItem, swapOrder, removeItem and addGame. swapOrder
 * also writes exchanged order ids back through GameDao, while moveItem changes only memory. Each
 * reordering resets lastRemovedPosition, which removeItem sets together with lastRemovedItem.
 */
package com.garbera.polymer.model.game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.model.bean.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GameSortList extends GameListModels {

	/**
	 * NO_POSITION means no removal is currently remembered.
	 */
	private int lastRemovedPosition = RecyclerView.NO_POSITION;
	private GameListItem lastRemovedItem;

	private List<GameListItem> items;
	private GameDao gameDao;
	private Context context;
	/**
	 * Counter for the next row id; it starts at 0 and only grows.
	 */
	private long nextId;

	public GameSortList(ArrayList<Game> gamelist, Context context) {
		this.context = context;
		this.gameDao=new GameDao(this.context);
		items = new LinkedList<>();
		for (int i = 0; i < gamelist.size(); i++) {
			// Ids are handed out in turn from 0, so they follow the original list order. Later
			// moves never renumber them.
			long id = nextId++;
			String title = gamelist.get(i).getName();
			items.add(new GameListItem(id, 0, title, 524416,
					gamelist.get(i).getIGameId()));
		}
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Positions outside 0 to count minus one throw IndexOutOfBoundsException with the index in the
	 * message.
	 */
	public ListItem getItem(int position) {
		if (position < 0 || position >= getItemCount())
			throw new IndexOutOfBoundsException("index = " + position);

		return items.get(position);
	}

	/**
	 * Removing and then reinserting shifts the rows between the two positions. For [A,B,C,D],
	 * moveItem(0, 2) first gives [B,C,D] and then [B,C,A,D].
	 */
	public void moveItem(int fromPosition, int toPosition) {
		if (fromPosition != toPosition) {

			final GameListItem item = items.remove(fromPosition);

			items.add(toPosition, item);

			// Row indexes have shifted, so the remembered removal index is cleared.
			lastRemovedPosition = RecyclerView.NO_POSITION;
		}
	}
	/**
	 * Exchanges the two games' stored order ids through GameDao, then swaps the rows. With order
	 * ids 3 and 7, game1 is saved with 7 and game2 with 3. Both rows' game ids must be found by
	 * findByGameId.
	 */
	public void swapOrder(int fromPosition, int toPosition) {
		
		if (fromPosition != toPosition) {
			
			final Game game1;
			final Game game2;
			game1 = gameDao.findByGameId(items.get(fromPosition).getGameId());
			int oldOrderId = game1.getOrderId();
			game2 = gameDao.findByGameId(items.get(toPosition).getGameId());
			game1.setOrderId(game2.getOrderId());
			game2.setOrderId(oldOrderId);
			this.gameDao.saveGame(game1);
			this.gameDao.saveGame(game2);
			Collections.swap(items, toPosition, fromPosition);
			lastRemovedPosition = RecyclerView.NO_POSITION;
		}
	}

	/**
	 * Keeps the removed row and its index; List.remove throws for an index out of range.
	 */
	public void removeItem(int position) {
		lastRemovedItem = items.remove(position);
		lastRemovedPosition = position;
	}

	public void addGame(Game g) {
		final String title =  g.getName();
		// Appended rows take the next id, which no row had before, even after removals.
		items.add(new GameListItem(nextId++, 0, title, 524416,
				g.getIGameId()));

	}

	public static final class GameListItem extends ListItem {

		private final long id;
		private final int type;
		private final String title;
		private String gameId; // 游戏ID
		

		GameListItem(long id, int type, String title, int flags, String gameid) {
			super();

			this.id = id;
			this.type = type;
			this.title = buildTitle(id, title, flags);
            this.gameId=gameid;
		}

		/**
		 * Returns the title as a string, so a null title becomes the text null.
		 */
		private static String buildTitle(long id, String title, int flags) {
			return "" + title;
		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public String toString() {
			return title;
		}

		@Override
		public String getTitle() {
			return title;
		}
      public String getGameId(){
    	  return this.gameId;
      }
	}

}
