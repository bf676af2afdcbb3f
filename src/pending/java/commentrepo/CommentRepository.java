/*
 * Contract for comment data. It fetches paged comments for a title and an optional episode,
 * observes replies, vote counts and comment counts, and submits replies and votes; the observe and
 * submit calls return j1_2.
 */
package commentrepo;

import com.gardarix.yonder.domain.comment.model.CommentFilter;

import comment.RefreshStrategy;

import comment.usecase.CommentPagingDataResult;
import comment.usecase.CommentReplyUseCase;
import comment.usecase.CommentVoteUseCase;

import kotlinx.coroutines.flow.j1_2;

public interface CommentRepository {

    /**
     * episodeNo is a boxed Long, so a caller can pass null, while titleNo is a primitive and
     * cannot be null.
     */
    CommentPagingDataResult fetchComments(
            long titleNo,
            Long episodeNo,
            CommentFilter filter,
            RefreshStrategy refresh
    );

    j1_2 observeReplies(
            long parentCommentNo,
            Long cursor
    );

    j1_2 observeVoteCount(
            long titleNo,
            long episodeNo,
            Long commentNo
    );

    j1_2 observeCommentCount(
            long titleNo,
            long episodeNo
    );

    j1_2 submitReply(
            CommentReplyUseCase.ReplyParams params
    );

    j1_2 submitVote(
            CommentVoteUseCase.VoteParams params
    );
}
