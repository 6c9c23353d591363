/*
 * Fills MyViewHolder.tv_game_name from the item view when constructed. unbind nulls that field and
 * then the holder reference, after which the holder's text view must not be used.
 */
package com.garbera.polymer.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

public class AnotherGameViewHolderUnbinder<T extends AnotherGameAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  public AnotherGameViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_game_name = finder.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
  }

  @Override
  public void unbind() {
    target.tv_game_name = null;
    target = null;
  }
}
