/*
 * Loads room lists from RoomService and caches rooms and their users in the local store. loadRooms
 * and searchRooms subscribe on the io scheduler and deliver the Result to a Callback on the main
 * thread. saveRooms writes each room's user before the rooms, and clearRooms empties rooms and
 * users together.
 */
package com.garbera.polymer.model.repository;

import android.content.Context;

import com.garbera.polymer.service.RoomService;
import com.garbera.polymer.common.ApiClient;
import com.garbera.polymer.database.dao.RoomDao;
import com.garbera.polymer.database.dao.UserDao;
import com.garbera.polymer.model.RoomRemote;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.model.bean.User;
import com.garbera.polymer.callback.Callback;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomListRepository implements RoomRemote{
	private RoomDao roomDao;
	private UserDao userDao;
	/**
	 * Created from the shared ApiClient's Retrofit instance when the repository is built.
	 */
	private RoomService roomApi = ApiClient.getInstance().getRetrofit().create(RoomService.class);
	public RoomListRepository(Context c){
		this.roomDao=new RoomDao(c);
		this.userDao=new UserDao(c);
	}
	
	@Override
	public void loadRooms(String ids, final Callback<ArrayList<Room>> cb) {
		// ids goes to refreshRooms as given. Results arrive on the main thread, and failures call
		// cb.onError without the throwable.
		Observable<Result<ArrayList<Room>>> observable = roomApi.refreshRooms(ids);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Result<ArrayList<Room>>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						cb.onError();
					}

					@Override
					public void onNext(Result<ArrayList<Room>> result) {
						cb.onSuccess(result);
					}

				});
		
	}

	@Override
	public void clearRooms() {
		roomDao.clearRooms();
		userDao.clearUsers();
	}
	@Override
	public void saveRooms(ArrayList<Room> rooms) {
		for (Room room: rooms){
			User user = room.getUser();
			if(user!=null)
			   userDao.saveUser(user);
		}
		roomDao.saveRooms(rooms);
		
	}

	@Override
	public void searchRooms(String gameId, String page, String size,
			final Callback<ArrayList<Room>> cb) {
		Observable<Result<ArrayList<Room>>> observable = roomApi.listRooms(page, size, gameId);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Result<ArrayList<Room>>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						cb.onError();
					}

					@Override
					public void onNext(Result<ArrayList<Room>> result) {
						cb.onSuccess(result);
					}

				});
		
	}


	@Override
	public ArrayList<Room> getRooms() {

		return roomDao.getAllRooms();

	}

}
