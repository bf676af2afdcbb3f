/*
 * Declares the Retrofit endpoints that create, delete, report, vote on, count and list comments.
 * Each method ends with a Continuation, so Kotlin code calls it as a suspend function. Java
 * callers get an Object back, which is either the result or the coroutine-suspended marker. Every
 * response is wrapped in CommentBaseResultEntity, parameterised by that call's result type.
 * Create, report and vote send a RequestBody the caller has already built, so the caller owns its
 * encoding. Delete, count and list pass every input as a query parameter on a path relative to the
 * Retrofit base URL.
 */
package com.gardarix.yonder.data.datasource.comment;

import com.gardarix.yonder.data.entity.comment.CommentBaseResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentCountResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentDeleteResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentEmptyResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentListResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentVoteResultEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface CommentApi {

    // ── 댓글 작성 ──

    @POST("v2_neo_create_json.json")
    Object createComment(
            @Body RequestBody body,
            Continuation<? super CommentBaseResultEntity<CommentListResultEntity>> continuation
    );

    // ── 댓글 삭제 ──

    @DELETE("v2_neo_delete_json.json")
    Object deleteComment(
            @Query("objectId") String objectId,
            @Query("commentNo") long commentNo,
            @Query("categoryId") String categoryId,
            @Query("resultType") String resultType,
            @Query("ticket") String ticket,
            @Query("lang") String lang,
            @Query("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentDeleteResultEntity>> continuation
    );

    // ── 신고 ──

    @POST("v2_neo_report_json.json")
    Object reportComment(
            @Body RequestBody body,
            Continuation<? super CommentBaseResultEntity<CommentEmptyResultEntity>> continuation
    );

    // ── 투표 ──

    @POST("v2_neo_recommend_json.json")
    Object voteComment(
            @Body RequestBody body,
            Continuation<? super CommentBaseResultEntity<CommentVoteResultEntity>> continuation
    );

    // ── 댓글 개수 ──

    @GET("v2_neo_count_json.json")
    Object getCommentCount(
            @Query("objectId") String objectId,
            @Query("categoryId") String categoryId,
            @Query("lang") String lang,
            @Query("ticket") String ticket,
            @Query("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentCountResultEntity>> continuation
    );

    // ── 댓글 목록 ──

    @GET("v2_neo_list_json.json")
    Object getCommentList(
            @Query("objectId") String objectId,
            @Query("categoryId") String categoryId,
            @Query("sort") String sort,
            @Query("moreParam.direction") String moreParamDirection,
            @Query("moreParam.prev") String moreParamPrev,
            @Query("moreParam.next") String moreParamNext,
            @Query("parentCommentNo") String parentCommentNo,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("pageType") String pageType,
            @Query("ticket") String ticket,
            @Query("lang") String lang,
            @Query("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentListResultEntity>> continuation
    );
}
