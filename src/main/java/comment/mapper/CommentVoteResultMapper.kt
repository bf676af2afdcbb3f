/*
 * Converts a vote result entity into the domain CommentVoteResult, copying status unchanged and
 * mapping the comment, which stays null when absent.
 */
package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentVoteResultEntity
import com.gardarix.yonder.data.mapper.Mapper
import mapping.AppConfigurationMapper.mapComment
import comment.CommentVoteResult

class CommentVoteResultMapper: Mapper<CommentVoteResultEntity, CommentVoteResult> {
    override fun map(source: CommentVoteResultEntity): CommentVoteResult =
        with(source) {
            CommentVoteResult(
                status = status,
                comment = comment?.mapComment()
            )
        }
}
