package com.nordadex.funnyvideo_comedyvideo.apiclient;

import com.nordadex.funnyvideo_comedyvideo.model.CatResponse;
import com.nordadex.funnyvideo_comedyvideo.model.CatWiseVideo;
import com.nordadex.funnyvideo_comedyvideo.model.HomeResponse;
import com.nordadex.funnyvideo_comedyvideo.model.RondomVideo;
import com.nordadex.funnyvideo_comedyvideo.model.SearchVideo;
import com.nordadex.funnyvideo_comedyvideo.model.TrendingResponse;
import com.nordadex.funnyvideo_comedyvideo.model.WatchIncrement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// All Apis Are Written Here.......
public interface ApiInterface {

    // To load Home Screen Data..........
    @FormUrlEncoded
    @POST("getSearchWithUser")
    Call<HomeResponse> HomeResponse(@Field("token") String token,
                                    @Field("app_Id") String app_id);


    // To load Trending Screen Data........
    @FormUrlEncoded
    @POST("trandingVideos")
    Call<TrendingResponse> TrendingResponse(@Field("token") String token,
                                            @Field("app_Id") String app_id);


    // To Increase Watch History count.....
    @FormUrlEncoded
    @POST("watchHistoryCount")
    Call<WatchIncrement> WatchIncrement(@Field("token") String token,
                                        @Field("VideoID") String VideoID);


    // To Increase Download Video count.....
    @FormUrlEncoded
    @POST("downloadVideoCount")
    Call<WatchIncrement> DownloadIncrement(@Field("token") String token,
                                           @Field("VideoID") String VideoID);


    // To Get Searched Video's Response........
    @FormUrlEncoded
    @POST("searchVideoApi")
    Call<SearchVideo> GetsearchVideosResponse(@Field("token") String token,
                                              @Field("tag") String tag,
                                              @Field("app_Id") String app_id);


    //get Category Response
    @FormUrlEncoded
    @POST("getSpecialCategoryApi")
    Call<CatResponse> CatResponse(@Field("token") String token);


    // to get Category Wise Response.........
    @FormUrlEncoded
    @POST("categoryWiseVideo")
    Call<CatWiseVideo> CatWiseVideo(@Field("token") String token,
                                    @Field("category_Id") String category_Id,
                                    @Field("app_Id") String app_Id);


    //get Random Video
    @FormUrlEncoded
    @POST("randVideo")
    Call<RondomVideo> RondomVideo(@Field("token") String token,
                                  @Field("app_Id") String app_id);

    //Search Video
    @FormUrlEncoded
    @POST("searchVideoApi")
    Call<RondomVideo> SearchVideo(@Field("token") String token,
                                  @Field("tag") String tag,
                                  @Field("app_Id") String app_id
    );

}
