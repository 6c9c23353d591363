/*
 * Retrofit endpoints for rooms: a paged listing by game, a paged search by query text, and a
 * refresh keyed by ids. Each answers with a Result wrapping a room list.
 */
package com.garbera.polymer.service;

import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RoomService {
    /**
     * All parameters are Strings, and Retrofit omits any query parameter whose value is null, so a
     * null gameId sends no iGameId at all.
     */
    @GET("rooms")
    Observable<Result<ArrayList<Room>>> listRooms(@Query("offset") String offset,
                                                  @Query("size") String size,
                                                  @Query("iGameId") String gameId);

    @GET("search")
    Observable<Result<ArrayList<Room>>> searchRooms(@Query("q") String query,
                                                    @Query("offset") String offset,
                                                    @Query("size") String size);

    @GET("refresh")
    Observable<Result<ArrayList<Room>>> refreshRooms(@Query("_ids") String ids);
}
