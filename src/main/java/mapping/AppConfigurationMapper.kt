/*
 * Converts comment, comment count and recommended-title entities from the server into the app's
 * models. Comments are copied field by field, the count keeps only the total, and the
 * recommendation is always wrapped. Because the comment mappers are extensions declared inside an
 * object, callers import them by name or call them within the object's scope.
 */
package mapping

import com.gardarix.yonder.data.entity.comment.CommentCountEntity
import com.gardarix.yonder.data.entity.comment.CommentEntity
import comment.Comment
import comment.CommentCount

/**
 * Shared entity-to-model mapping extensions.
 */
object AppConfigurationMapper {

    /** Copies every field of the server comment; timeFormat is filled in later by the list. */
    fun CommentEntity.mapComment(): Comment = Comment(
        ticket = ticket,
        objectId = objectId,
        categoryId = categoryId,
        replyLevel = replyLevel,
        commentNo = commentNo,
        parentCommentNo = parentCommentNo,
        replyCount = replyCount,
        contents = contents,
        userName = userName,
        maskedUserId = maskedUserId,
        regTime = regTime,
        modTime = modTime,
        mine = mine,
        best = best,
        deleted = deleted,
        sympathyCount = sympathyCount,
        antipathyCount = antipathyCount,
        sympathy = sympathy,
        antipathy = antipathy,
    )

    /** The screens show the total of comments and replies. */
    fun CommentCountEntity.mapCommentCount(): CommentCount = CommentCount(total)

    /** The title recommended on a title's detail; none when the server has no recommendation. */
    fun map(entity: com.gardarix.yonder.data.entity.titledetail.RecommendedTitleInfoEntity): app.titledetail.RecommendedTitleInfo =
        app.titledetail.RecommendedTitleInfo(
            entity.recommendedTitle?.let {
                // Each sub-genre goes through paymentdi.DecimalRounder.toGenre, and the thumbnail
                // is rebuilt from its source, width and height. When recommendedTitle is null,
                // this block is skipped and the wrapper holds null.
                app.titledetail.RecommendedTitle(
                    promotionBadges = it.promotionBadges,
                    subGenres = it.subGenres.map { genre -> paymentdi.DecimalRounder.toGenre(genre) },
                    synopsis = it.synopsis,
                    thumbnail = app.model.Thumbnail(it.thumbnail.src, it.thumbnail.width, it.thumbnail.height),
                    titleId = it.titleId,
                    titleName = it.titleName,
                    recommendationId = it.recommendationId,
                )
            },
        )
}
