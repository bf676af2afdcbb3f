/*
 * Serializes a nullable end-page episode to a JSON string with the default Json settings;
 * JvmStatic lets Java callers call encode on the class itself.
 */
package db

import com.gardarix.yonder.data.entity.viewer.EndViewEpisodeDataEntity
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Stores an end-page episode in one TEXT column as JSON ("null" for none).
 */
class EndViewConverter {
    companion object {
        @JvmStatic
        fun encode(episode: EndViewEpisodeDataEntity?): String =
            Json.encodeToString(EndViewEpisodeDataEntity.serializer().nullable, episode)
    }
}
