package com.gardarix.yonder.data.datasource.comment;

import com.gardarix.yonder.data.entity.comment.CommentBaseResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentCountResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentDeleteResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentEmptyResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentListResultEntity;
import com.gardarix.yonder.data.entity.comment.CommentVoteResultEntity;

import kj.b;
import kj.f_2;
import kj.o_2;
import kj.t_2;

import kotlin.coroutines.Continuation;

import okhttp3.v_2;

/**
 * Retrofit-style endpoint definitions for comments. Each method is a suspend-style call that takes
 * a Continuation last and returns Object, so callers must invoke it from a coroutine.
 */
public interface CommentApi {

    // ── 댓글 작성 ──

    @o_2("v2_neo_create_json.json")
    Object createComment(
            @kj.a_2 v_2 body,
            Continuation<? super CommentBaseResultEntity<CommentListResultEntity>> continuation
    );

    // ── 댓글 삭제 ──

    @b("v2_neo_delete_json.json")
    Object deleteComment(
            @t_2("objectId") String objectId,
            @t_2("commentNo") long commentNo,
            @t_2("categoryId") String categoryId,
            @t_2("resultType") String resultType,
            @t_2("ticket") String ticket,
            @t_2("lang") String lang,
            @t_2("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentDeleteResultEntity>> continuation
    );

    // ── 신고 ──

    @o_2("v2_neo_report_json.json")
    Object reportComment(
            @kj.a_2 v_2 body,
            Continuation<? super CommentBaseResultEntity<CommentEmptyResultEntity>> continuation
    );

    // ── 투표 ──

    @o_2("v2_neo_recommend_json.json")
    Object voteComment(
            @kj.a_2 v_2 body,
            Continuation<? super CommentBaseResultEntity<CommentVoteResultEntity>> continuation
    );

    // ── 댓글 개수 ──

    @f_2("v2_neo_count_json.json")
    Object getCommentCount(
            @t_2("objectId") String objectId,
            @t_2("categoryId") String categoryId,
            @t_2("lang") String lang,
            @t_2("ticket") String ticket,
            @t_2("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentCountResultEntity>> continuation
    );

    // ── 댓글 목록 ──

    @f_2("v2_neo_list_json.json")
    Object getCommentList(
            @t_2("objectId") String objectId,
            @t_2("categoryId") String categoryId,
            @t_2("sort") String sort,
            @t_2("moreParam.direction") String moreParamDirection,
            @t_2("moreParam.prev") String moreParamPrev,
            @t_2("moreParam.next") String moreParamNext,
            @t_2("parentCommentNo") String parentCommentNo,
            @t_2("page") int page,
            @t_2("pageSize") int pageSize,
            @t_2("pageType") String pageType,
            @t_2("ticket") String ticket,
            @t_2("lang") String lang,
            @t_2("pool") String pool,
            Continuation<? super CommentBaseResultEntity<CommentListResultEntity>> continuation
    );
}
