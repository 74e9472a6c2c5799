/*
 * Retrofit endpoint that fetches allicons.json for one site, sending its address as the url query
 * parameter.
 */
package com.nn.web2app.Service;

import com.nn.web2app.Model.WebsiteInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetInfoService {

    @GET("allicons.json")
    Call<WebsiteInfo> getInfo(@Query("url") String url);
}
