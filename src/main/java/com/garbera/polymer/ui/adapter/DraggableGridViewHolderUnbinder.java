/*
 * Resolves the tile's name text, delete icon and background container from the item view into a
 * DraggableGridAdapter.MyViewHolder when constructed. unbind nulls all three fields and then the
 * holder reference, so it must follow construction and run only once.
 */
package com.garbera.polymer.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

public class DraggableGridViewHolderUnbinder<T extends DraggableGridAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  public DraggableGridViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_game_name = finder.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.iv_mygame_del = finder.findRequiredViewAsType(source, R.id.iv_mygame_del, "field 'iv_mygame_del'", ImageView.class);
    target.ll_container_game_name = finder.findRequiredViewAsType(source, R.id.ll_container_game_name, "field 'll_container_game_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    target.tv_game_name = null;
    target.iv_mygame_del = null;
    target.ll_container_game_name = null;
    target = null;
  }
}
