package com.fenvavex.shoppingguide.net;

import com.fenvavex.shoppingguide.model.HotWordsBean;
import com.fenvavex.shoppingguide.model.NineIndexBean;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.fenvavex.shoppingguide.model.db.Today_Classify;
import com.fenvavex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenvavex.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop's API: every route is GET base?r=route&... with the parameters of ApiParams.build.
 */
public interface ApiService {

    /** r=home/agg-class */
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    /** r=home/today-classify */
    @GET(".")
    Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

    /** r=home/float-ad: pic and url, or no data */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> getFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    /** r=search/hot-words */
    @GET(".")
    Observable<ApiResponse<HotWordsBean>> getHotWords(@QueryMap(encoded = true) Map<String, String> params);

    /** r=search/suggest, keyword */
    @GET(".")
    Observable<ApiResponse<List<String>>> getSuggestWords(@QueryMap(encoded = true) Map<String, String> params);

    /** r=goods/list, with any of cid, nine, ddq_time, keyword, type, page */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    /** r=ddq/sessions: time and status (past, now, coming) of each session */
    @GET(".")
    Observable<ApiResponse<List<Map<String, String>>>> getDdqSessions(@QueryMap(encoded = true) Map<String, String> params);

    /** r=nine/index */
    @GET(".")
    Observable<ApiResponse<NineIndexBean>> getNineIndex(@QueryMap(encoded = true) Map<String, String> params);

    /** r=user/login, phone, password: token and name */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> login(@QueryMap(encoded = true) Map<String, String> params);

    /** r=user/info: name */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> getUserInfo(@QueryMap(encoded = true) Map<String, String> params);

    /** r=user/saving */
    @GET(".")
    Observable<ResponseGetCouponTimes> getSaving(@QueryMap(encoded = true) Map<String, String> params);

    /** r=user/favorites */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getFavorites(@QueryMap(encoded = true) Map<String, String> params);

    /** r=user/favorite-delete, ids */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> deleteFavorites(@QueryMap(encoded = true) Map<String, String> params);

    /** r=app/version: version_name and url */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);
}
