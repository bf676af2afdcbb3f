/*
 * Converts one page of a comment listing into the domain CommentListResult. The parent, the
 * comments and the count go through shared AppConfigurationMapper extensions. Local helpers map
 * the page number and the prev, next, start and end paging fields, and map hands all of this to
 * mapListResult.
 */
package comment.mapper

import com.gardarix.yonder.data.entity.comment.CommentListResultEntity
import com.gardarix.yonder.data.entity.comment.MorePageEntity
import com.gardarix.yonder.data.entity.comment.PageNoModelEntity
import com.gardarix.yonder.data.mapper.Mapper
import mapping.AppConfigurationMapper.mapComment
import mapping.AppConfigurationMapper.mapCommentCount
import comment.CommentListResult
import comment.MorePage
import comment.PageNoModel

class CommentListResultMapper: Mapper<CommentListResultEntity, CommentListResult> {

    private fun PageNoModelEntity.mapPageModel() = PageNoModel(pageNo)

    private fun MorePageEntity.mapMoreItems() = MorePage(prev, next, start, end)

    private fun CommentListResultEntity.mapListResult() =
        with(this) {
            CommentListResult(
                parent = parent?.mapComment(),
                commentList = commentList?.map { it.mapComment() },
                comment = comment?.mapComment(),
                count = count?.mapCommentCount(),
                pageModel = pageModel?.mapPageModel(),
                morePage = morePage?.mapMoreItems()
            )
        }

    override fun map(source: CommentListResultEntity): CommentListResult =
        with(source) { mapListResult() }
}
