/*
 * Keeps search keyword history in the local store through KeyWordHistoryDao and runs remote room
 * searches through RoomService. History calls are direct DAO calls. Searches run on the io
 * scheduler and report back on the main thread.
 */
package com.garbera.polymer.model.repository;

import android.content.Context;

import com.garbera.polymer.service.RoomService;
import com.garbera.polymer.common.ApiClient;
import com.garbera.polymer.database.dao.KeyWordHistoryDao;
import com.garbera.polymer.model.KeywordModel;
import com.garbera.polymer.model.bean.KeyWordHistory;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.callback.Callback;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KeywordRepository implements KeywordModel{
    KeyWordHistoryDao keywordDao;
    RoomService roomApi;
	/**
	 * Both collaborators are created here, so each repository has its own DAO and service proxy.
	 */
	public KeywordRepository(Context context) {
		keywordDao=new KeyWordHistoryDao(context);
		roomApi=ApiClient.getInstance().getRetrofit().create(RoomService.class);
	}
	@Override
	public ArrayList<KeyWordHistory> getHistory() {
		return keywordDao.loadKeywords();
	}
	@Override
	public void saveKeyword(KeyWordHistory keyWord) {
		keywordDao.saveKeyword(keyWord);
		
	}
	@Override
	public void searchRoomsByKeyword(String word, int pageNow, int pageSize,
			final Callback<ArrayList<Room>> cb) {
		Observable<Result<ArrayList<Room>>> observable = roomApi.searchRooms(
				word, pageNow+"", pageSize+"");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result<ArrayList<Room>>>() {
			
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
	public void clearHistory() {
		keywordDao.clearKeywords();
	}
	@Override
	public void deleteKeyword(KeyWordHistory word) {
		keywordDao.deleteKeyword(word);
	}
	
	
	
}
