/*
 * Declares the abstract row type for game lists, which exposes a stable id and a title.
 */
package com.garbera.polymer.model.game;

public abstract class GameListModels {
	public static abstract class ListItem {
		public abstract long getId();

		public abstract String getTitle();
	}
}
