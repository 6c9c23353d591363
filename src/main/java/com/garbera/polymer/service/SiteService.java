/*
 * Retrofit endpoint that fetches every site in one call as a Result-wrapped Observable.
 */
package com.garbera.polymer.service;

import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Site;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Observable;

public interface SiteService {
    @GET("sites")
    Observable<Result<ArrayList<Site>>> fetchSites();
}
