/*
 * Assigns the six row views of a RoomListAdapter.ViewHolder, looked up by id in the given source,
 * when constructed. unbind nulls each of them and then the holder reference. Each field is set on
 * its own, so lookup order does not matter. unbind must run after construction and only once,
 * because a second call would reach through the cleared target.
 */
package com.garbera.polymer.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

public class RoomListViewHolderUnbinder<T extends RoomListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RoomListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_game_room = finder.findRequiredViewAsType(source, R.id.ll_game_room, "field 'll_game_room'", LinearLayout.class);
    target.iv_bg_room = finder.findRequiredViewAsType(source, R.id.iv_bg_room, "field 'iv_bg_room'", ImageView.class);
    target.iv_host_image = finder.findRequiredViewAsType(source, R.id.iv_host_image, "field 'iv_host_image'", ImageView.class);
    target.tv_room_name = finder.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.tv_room_hostname = finder.findRequiredViewAsType(source, R.id.tv_room_hostname, "field 'tv_room_hostname'", TextView.class);
    target.tv_room_visitor_num = finder.findRequiredViewAsType(source, R.id.tv_room_visitor_num, "field 'tv_room_visitor_num'", TextView.class);
  }

  @Override
  public void unbind() {
    target.ll_game_room = null;
    target.iv_bg_room = null;
    target.iv_host_image = null;
    target.tv_room_name = null;
    target.tv_room_hostname = null;
    target.tv_room_visitor_num = null;
    target = null;
  }
}
