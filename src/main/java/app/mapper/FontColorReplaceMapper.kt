/*
 * Copies a font-colour replacement entity into the model and turns each map entry into an item.
 */
package app.mapper

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import app.model.FontColorReplaceData
import app.model.FontColorReplaceDataItem

object FontColorReplaceMapper {
    fun toModel(entity: FontColorReplaceDataEntity): FontColorReplaceData {
        return FontColorReplaceData(
            entity.value?.mapValues { (_, v) ->
                FontColorReplaceDataItem(
                    v.data, v.fontColor, v.fontWeight, v.hyperlink
                )
            },
            entity.template,
            entity.plainText)
    }
}
