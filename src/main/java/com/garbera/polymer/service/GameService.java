/*
 * Retrofit endpoint that returns the whole game list as a Result-wrapped Observable, with no
 * paging.
 */
package com.garbera.polymer.service;

import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.bean.Result;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Observable;

public interface GameService {
    @GET("games")
    Observable<Result<ArrayList<Game>>> fetchGames();
}
