package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentEmptyResultEntity
import com.gardarix.yonder.data.mapper.Mapper
import comment.CommentEmptyResult

class CommentEmptyResultMapper: Mapper<CommentEmptyResultEntity, CommentEmptyResult> {

    /**
     * The entity's contents are ignored. Every source maps to a freshly constructed CommentEmptyResult.
     */
    private fun CommentEmptyResultEntity.mapEmptyResult() =
        with(this) {
            CommentEmptyResult()
        }

    override fun map(source: CommentEmptyResultEntity): CommentEmptyResult =
        with(source) { mapEmptyResult() }
}
