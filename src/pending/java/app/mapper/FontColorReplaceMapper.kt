package app.mapper

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import app.model.FontColorReplaceData
import app.model.FontColorReplaceDataItem

object FontColorReplaceMapper {
    fun toModel(entity: FontColorReplaceDataEntity): FontColorReplaceData {
        // A null items map remains null, and otherwise each value is converted while its key is
        // kept unchanged.
        return FontColorReplaceData(
            entity.fontColor,
            entity.backgroundColor,
            entity.items?.mapValues { (_, v) ->
                FontColorReplaceDataItem(
                    v.fontColor, v.backgroundColor, v.darkFontColor, v.darkBackgroundColor
                )
            })
    }
}
