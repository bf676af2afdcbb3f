/*
 * Converts a comment count entity into the domain CommentCount by copying its count field, and
 * reads no other field.
 */
package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentCountResultEntity
import com.gardarix.yonder.data.mapper.Mapper
import comment.CommentCount

class CommentCountResultMapper: Mapper<CommentCountResultEntity, CommentCount> {
    override fun map(source: CommentCountResultEntity): CommentCount =
        with(source) {
            CommentCount(count)
        }
}
