/*
 * Retrofit interface with one GET that fetches dy_rose_frames.json relative to the client's base
 * URL and parses the body into DyRoseFrameList.
 */
package com.calnotro.rosephotoframes.api;

import com.calnotro.rosephotoframes.Model.DyRoseFrameList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("dy_rose_frames.json")
    Call<DyRoseFrameList> getMyJSON();
}
