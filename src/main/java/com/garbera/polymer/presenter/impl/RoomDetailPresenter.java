/*
 * Keeps the follow icon in step with whether the room is stored in the room cache, toggles that
 * from the title bar's right button, and after a room page loads hands the view its site's
 * polyfill as a javascript: URL. Following a room means saving it in the cache; unfollowing
 * removes it.
 */
package com.garbera.polymer.presenter.impl;

import android.content.Context;

import com.garbera.polymer.R;
import com.garbera.polymer.model.RoomCache;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.repository.RoomRepository;
import com.garbera.polymer.ui.contract.RoomDetailView;
import com.garbera.polymer.util.FormatUtils;

/**
 * Follows and unfollows the room, and runs its site's polyfill when its page has loaded.
 */
public class RoomDetailPresenter {

    private RoomDetailView view;
    private RoomCache roomCache;

    public RoomDetailPresenter(Context context, RoomDetailView view) {
        this.view = view;
        roomCache = new RoomRepository(context);
    }

    public void onRoomLoaded(Room room) {
        showFollowed(roomCache.hasRoom(room.getRoomId()));
    }

    public void onTitleBarRightClick(Room room) {
        // Reads the stored state, not the icon, so each tap flips whatever is really saved.
        boolean followed = roomCache.hasRoom(room.getRoomId());
        if (followed) {
            roomCache.removeRoom(room);
        } else {
            roomCache.saveRoom(room);
        }
        // Shows the new state straight away without asking the cache again.
        showFollowed(!followed);
    }

    public void onPageFinished(Room room) {
        String polyfill = roomCache.getPolyfillBySiteId(room.getISiteId());
        // Nothing is injected when the site has no polyfill, as judged by FormatUtils.isEmpty.
        if (!FormatUtils.isEmpty(polyfill)) {
            view.loadJs("javascript:" + polyfill);
        }
    }

    private void showFollowed(boolean followed) {
        view.setTitleBarRightImageRes(followed ? R.drawable.ic_room_followed : R.drawable.ic_room_follow);
    }
}
