/*
 * Converts a comment delete result entity into the domain CommentDeleteResult. It maps the deleted
 * comment, the updated count and the parent comment through shared AppConfigurationMapper
 * extensions.
 */
package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentDeleteResultEntity
import com.gardarix.yonder.data.mapper.Mapper
import mapping.AppConfigurationMapper.mapComment
import mapping.AppConfigurationMapper.mapCommentCount
import comment.CommentDeleteResult

class CommentDeleteResultMapper: Mapper<CommentDeleteResultEntity, CommentDeleteResult> {

    private fun CommentDeleteResultEntity.mapDeleteResult() =
        with(this) {
            // Each part is optional: a null entity field stays null and is not mapped.
            CommentDeleteResult(
                comment?.mapComment(),
                count?.mapCommentCount(),
                parent?.mapComment()
            )
        }

    override fun map(source: CommentDeleteResultEntity): CommentDeleteResult =
        with(source) { mapDeleteResult() }
}
