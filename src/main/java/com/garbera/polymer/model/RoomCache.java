/*
 * Local room store contract: save, remove, look up by id, site polyfill.
 */
package com.garbera.polymer.model;

import com.garbera.polymer.model.bean.Room;

public interface RoomCache {
	void saveRoom(Room room);

	boolean hasRoom(String roomId);

	String getPolyfillBySiteId(String siteId);

    void removeRoom(Room room);


}
