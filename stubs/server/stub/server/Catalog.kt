// Stand-in for the app's API server (not the real service): the catalog it serves, read from a
// JSON file that the run command or a test names.
package stub.server

import java.io.File
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

class Genre(val id: Long, val name: String, val subGenres: List<Pair<Long, String>>)

class Episode(val id: Long, val titleId: Long, val no: String, val name: String?, val price: Int, val free: Boolean, val serviceDate: Long,
              /** A closed (suspended) episode: listed apart from the title's episode list. */
              val closed: Boolean = false)

class Title(
    val id: Long,
    val name: String,
    val synopsis: String,
    val mainGenreId: Long,
    val subGenreIds: List<Long>,
    val image: String,
    val completed: Boolean,
    val updated: Long,
    val episodes: List<Episode>,
)

class Banner(val id: Long, val titleId: Long, val image: String)

class CoinProduct(val id: String, val coins: Long, val price: String)

/** The coin shop's special offer: a product sold as the others are, shown as a banner in its colour. */
class SpecialCoin(val product: CoinProduct, val banner: String, val backgroundColor: String)

class Catalog(
    val genres: List<Genre>,
    val titles: List<Title>,
    val banners: List<Banner>,
    val coinProducts: List<CoinProduct>,
    val images: Map<String, ByteArray>,
    val startCoins: Long,
    val appConfig: JsonObject,
    val root: JsonObject = JsonObject(emptyMap()),
    /** The coin shop's notices, shown under its products. */
    val coinShopNotices: List<String> = emptyList(),
    val specialCoin: SpecialCoin? = null,
) {
    companion object {
        fun load(path: String): Catalog = parse(File(path).readText())

        fun parse(text: String): Catalog {
            val root = Json.parseToJsonElement(text).jsonObject
            fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content
            fun JsonObject.arr(key: String) = (get(key) as? JsonArray).orEmpty().map { it.jsonObject }
            val genres = root.arr("genres").map { g ->
                Genre(g.getValue("id").jsonPrimitive.long, g.str("name"),
                    g.arr("subGenres").map { it.getValue("id").jsonPrimitive.long to it.str("name") })
            }
            val titles = root.arr("titles").map { t ->
                val id = t.getValue("id").jsonPrimitive.long
                Title(
                    id = id,
                    name = t.str("name"),
                    synopsis = t["synopsis"]?.jsonPrimitive?.content ?: "",
                    mainGenreId = t.getValue("mainGenreId").jsonPrimitive.long,
                    subGenreIds = (t["subGenreIds"] as? JsonArray).orEmpty().map { it.jsonPrimitive.long },
                    image = t.str("image"),
                    completed = t["completed"]?.jsonPrimitive?.booleanOrNull ?: false,
                    updated = t["updated"]?.jsonPrimitive?.longOrNull ?: 0L,
                    episodes = t.arr("episodes").map { e ->
                        Episode(e.getValue("id").jsonPrimitive.long, id, e.str("no"), e["name"]?.jsonPrimitive?.content,
                            e["price"]?.jsonPrimitive?.intOrNull ?: 0, e["free"]?.jsonPrimitive?.boolean ?: false,
                            e["serviceDate"]?.jsonPrimitive?.long ?: 0L, e["closed"]?.jsonPrimitive?.boolean ?: false)
                    },
                )
            }
            val banners = root.arr("banners").map {
                Banner(it.getValue("id").jsonPrimitive.long, it.getValue("titleId").jsonPrimitive.long, it.str("image"))
            }
            val products = root.arr("coinProducts").map {
                CoinProduct(it.str("id"), it.getValue("coins").jsonPrimitive.long, it.str("price"))
            }
            val shop = root["coinShop"] as? JsonObject
            val special = (shop?.get("specialCoin") as? JsonObject)?.let {
                SpecialCoin(CoinProduct(it.str("id"), it.getValue("coins").jsonPrimitive.long, it.str("price")), it.str("banner"), it.str("backgroundColor"))
            }
            val images = (root["images"] as? JsonObject).orEmpty().mapValues { Base64.getDecoder().decode(it.value.jsonPrimitive.content) }
            return Catalog(genres, titles, banners, products, images,
                root["startCoins"]?.jsonPrimitive?.int?.toLong() ?: 0L, (root["appConfig"] as? JsonObject) ?: JsonObject(emptyMap()), root,
                (shop?.get("notices") as? JsonArray).orEmpty().map { it.jsonPrimitive.content }, special)
        }
    }
}
