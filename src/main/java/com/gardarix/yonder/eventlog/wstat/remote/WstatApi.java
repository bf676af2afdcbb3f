/*
 * Retrofit endpoint that POSTs a string map as the body of v1/api/wstat/app, typed Unit.
 */
package com.gardarix.yonder.eventlog.wstat.remote;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Body;

import kotlin.Unit;

import retrofit2.Call;

public interface WstatApi {
    @POST("v1/api/wstat/app")
    Call<Unit> postAppStat(@Body Map<String, String> map);
}
