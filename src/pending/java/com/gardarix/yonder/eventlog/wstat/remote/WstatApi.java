package com.gardarix.yonder.eventlog.wstat.remote;

import java.util.Map;

import kj.f_2;
import kj.u_2;

import kotlin.Unit;

import retrofit2.Call;

public interface WstatApi {
    @f_2("v1/api/wstat/app")
    Call<Unit> postAppStat(@u_2 Map<String, String> map);
}
