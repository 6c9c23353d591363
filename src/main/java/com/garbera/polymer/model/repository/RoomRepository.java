/*
 * Stores, looks up and removes single rooms in the local store, saving each room's user alongside
 * it, and reads site scripts by site id through SiteDao.
 */
package com.garbera.polymer.model.repository;

import android.content.Context;

import com.garbera.polymer.database.dao.RoomDao;
import com.garbera.polymer.database.dao.SiteDao;
import com.garbera.polymer.database.dao.UserDao;
import com.garbera.polymer.model.RoomCache;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.bean.User;

public class RoomRepository implements RoomCache {

	RoomDao roomDao;
	UserDao userDao;
	SiteDao siteDao;
	public RoomRepository(Context c){
		roomDao=new RoomDao(c);
		userDao=new UserDao(c);
		siteDao=new SiteDao(c);
		
	}
	
	
	@Override
	public void saveRoom(Room room) {
		 // Saves the room's user before the room itself, passing saveUser whatever getUser
		 // returns.
		 User user =room.getUser();
		 
		 userDao.saveUser(user);
		 roomDao.saveRoom(room);
	}


	@Override
	public boolean hasRoom(String roomId) {
		// A room exists exactly when findRoom returns a non-null result for the id.
		Room tmp=roomDao.findRoom(roomId);
		if(tmp==null){
			return false;
		}else 
			return true;
	}


	@Override
	public void removeRoom(Room room) {
		roomDao.deleteRoom(room);
	}


	@Override
	public String getPolyfillBySiteId(String siteId) {
		return siteDao.getPolyfillBySiteId(siteId);
	        
	}

}
