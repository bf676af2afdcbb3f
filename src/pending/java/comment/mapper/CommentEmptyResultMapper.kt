package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentEmptyResultEntity
import com.gardarix.yonder.data.mapper.Mapper
import kotlinx.coroutines.e0_2

class CommentEmptyResultMapper: Mapper<CommentEmptyResultEntity, e0_2> {

    /**
     * The entity's contents are ignored. Every source maps to a freshly constructed e0_2.
     */
    private fun CommentEmptyResultEntity.mapEmptyResult() =
        with(this) {
            e0_2()
        }

    override fun map(source: CommentEmptyResultEntity): e0_2 =
        with(source) { mapEmptyResult() }
}
