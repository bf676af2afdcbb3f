// Stand-in for the app's API server (not the real service), promotion part: the episode payment
// pipeline's routes (validation, rights, purchases with coins, free passes or the daily unlock),
// the rewards tab (gift boxes, daily unlock titles), countdown deals, redeem codes and manual
// collections, from the catalog's "promotion" section. Coins are only spent from the stored
// balance; nothing is granted that the catalog does not offer.
package stub.server

import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse

/** A right to read an episode: BUY for good, LEND until [end]. */
class Right(val no: Long, val purchaseType: String, val rightType: String, val start: Long, val end: Long?)

/** Free passes given for a title at once (a claimed gift box): the free pass history's rows. */
class PassGrant(val titleId: Long, val name: String, val count: Int, val issuedAt: Long, val expireAt: Long)

/**
 * A promo coin history row: coins given ([type] FREE, a redeemed code's), part of the balance until [expireAt] and
 * spent before the purchased ones, or what was [left] of such a gift when it expired (FREE_COIN_EXPIRED).
 */
class PromoCoins(val type: String, val name: String, val count: Long, val at: Long, val expireAt: Long?) {
    var left = if (type == "FREE") count else 0L
}

/** What the promotion routes keep per account. */
class PromotionAccount {
    val rights = HashMap<Long, Right>()
    val passes = HashMap<Long, Int>()
    val passGrants = ArrayList<PassGrant>()
    val dailyUnlockAt = HashMap<Long, Long>()
    val claimedGiftBoxes = HashSet<Long>()
    val redeemedCodes = HashSet<String>()
    val devices = ArrayList<Pair<String, String>>()
    val joinedPromotions = HashMap<String, Long>()
    val promoCoins = ArrayList<PromoCoins>()
}

object PromotionRoutes {
    private const val DAY = 24 * 60 * 60 * 1000L
    private val accounts = WeakHashMap<Account, PromotionAccount>()
    private var nextNo = 1_000_000L

    fun of(account: Account): PromotionAccount = synchronized(accounts) { accounts.getOrPut(account) { PromotionAccount() } }

    private fun section(state: ServerState): JsonObject = state.catalog.root["promotion"]?.jsonObject ?: JsonObject(emptyMap())
    private fun rentDays(state: ServerState) = section(state)["rentDays"]?.jsonPrimitive?.int ?: 3
    private fun dailyUnlockTitles(state: ServerState) = section(state)["dailyUnlockTitleIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.long }
    private fun list(state: ServerState, key: String) = section(state)[key]?.jsonArray.orEmpty().map { it.jsonObject }

    /** The right the account holds on [episodeId] now, counting a lent right only until it ends. */
    fun right(state: ServerState, account: Account?, episodeId: Long): Right? {
        account ?: return null
        of(account).rights[episodeId]?.takeIf { it.end == null || it.end > state.now() }?.let { return it }
        return account.purchasedEpisodes[episodeId]?.let { Right(it, "COIN", "BUY", 0, null) }
    }

    fun rightJson(episodeId: Long, right: Right?) = buildJsonObject {
        put("episodeId", episodeId); put("purchaseNo", right?.no); put("startDateTime", right?.start)
        put("endDateTime", right?.end); put("rightType", right?.rightType ?: "NONE")
    }

    private fun page(state: ServerState, key: String?) =
        list(state, "pages").firstOrNull { it.getValue("key").jsonPrimitive.content == key } ?: throw ApiFailure(404, 7301, "no promotion $key")

    private fun signedIn(state: ServerState, token: String?) = token?.let { runCatching { state.account(it) }.getOrNull() }?.takeIf { it.email != null }

    /** The promo coins [account] holds: those past their expiry leave the balance first. */
    fun promoCoins(state: ServerState, account: Account): Long = of(account).let { mine ->
        synchronized(mine) {
            mine.promoCoins.filter { it.left > 0 && it.expireAt!! <= state.now() }.forEach {
                account.coins -= it.left
                mine.promoCoins += PromoCoins("FREE_COIN_EXPIRED", it.name, it.left, it.expireAt!!, null)
                it.left = 0
            }
            mine.promoCoins.sumOf { it.left }
        }
    }

    /** A purchase of [cost] coins spends the promo coins first, those that expire soonest first. */
    fun spendPromoCoins(account: Account, cost: Long) = of(account).let { mine ->
        synchronized(mine) {
            var rest = cost
            mine.promoCoins.filter { it.left > 0 }.sortedBy { it.expireAt }.forEach { val n = minOf(rest, it.left); it.left -= n; rest -= n }
        }
    }

    private fun dailyUnlockOpen(state: ServerState, account: Account, titleId: Long) =
        titleId in dailyUnlockTitles(state) && (of(account).dailyUnlockAt[titleId]?.let { state.now() - it >= DAY } ?: true)

    /** Answers a promotion part route, or null when the path is not one of them. */
    fun route(state: ServerState, method: String, url: HttpUrl, segments: List<String>, token: String?, body: () -> JsonObject): MockResponse? {
        val path = segments.joinToString("/")
        fun account() = state.account(token)
        fun q(name: String) = url.queryParameter(name)
        return when {
            segments.size == 5 && segments[1] == "titles" && segments[3] == "purchase" && segments[4] == "validate" -> {
                val account = account()
                val episode = state.episode(q("episodeId")?.toLong() ?: 0L)
                val titleId = segments[2].toLong()
                if (episode.titleId != titleId) throw ApiFailure(400, 4001, "episode not in title $titleId")
                val pass = (of(account).passes[titleId] ?: 0) > 0
                val daily = dailyUnlockOpen(state, account, titleId)
                ok(buildJsonObject {
                    put("episodeId", episode.id); put("ownCoinCount", account.coins); put("needCoinCount", episode.price)
                    put("isPossibleVoucher", pass); put("isPossibleDailyUnlock", daily)
                    put("currentAvailablePurchaseType", if (pass) "VOUCHER" else if (daily) "DAILY_UNLOCK" else "COIN")
                    put("rentDays", rentDays(state))
                    put("purchaseBundleList", JsonArray(listOf(buildJsonObject { put("episodeCount", 1); put("needCoinCount", episode.price) })))
                    put("purchasePopupTooltip", JsonNull)
                })
            }
            segments.size == 4 && segments[1] == "titles" && segments[3] == "purchase" && method == "POST" && "episodeId" in body() -> {
                val account = account()
                val b = body()
                val titleId = segments[2].toLong()
                val episode = state.episode(b.getValue("episodeId").jsonPrimitive.long)
                ok(JsonArray(listOf(purchase(state, account, titleId, episode, b["purchaseType"]?.jsonPrimitive?.content ?: "COIN"))))
            }
            segments.size >= 5 && path.startsWith("v1/user/right/episode/") -> {
                val episodeId = segments[4].toLong()
                ok(rightJson(episodeId, right(state, account(), episodeId)))
            }
            // The devices a paid episode may be read on (the payment pipeline registers the current one), at most three.
            path == "v1/users/devices" || path == "v1/users/device" -> {
                val devices = of(account()).devices
                val current = q("currentDeviceKey") ?: body()["deviceKey"]?.jsonPrimitive?.content
                synchronized(devices) {
                    when (method) {
                        "POST" -> if (devices.none { it.first == current }) {
                            if (devices.size >= 3) throw ApiFailure(400, 8101, "too many devices")
                            devices += current.orEmpty() to (body()["deviceName"]?.jsonPrimitive?.content ?: "")
                        }
                        "DELETE" -> devices.removeAt(q("deviceSeq")?.toInt()?.minus(1) ?: throw ApiFailure(400, 400, "no deviceSeq"))
                    }
                    ok(buildJsonObject {
                        put("possibleTotalCount", 3); put("registeredCount", devices.size); put("possibleDeleteCount", devices.size)
                        put("isAddable", devices.size < 3)
                        put("results", JsonArray(devices.mapIndexed { i, (key, name) ->
                            buildJsonObject {
                                put("deviceSeq", i + 1); put("deviceKey", key); put("deviceName", name); put("createdAt", 0)
                                put("isCurrentDevice", key == current)
                            }
                        }))
                    })
                }
            }
            path == "v1/user/vouchers/usable" -> ok(buildJsonObject {
                put("usableCount", of(account()).passes[q("titleId")?.toLong() ?: 0L] ?: 0)
            })
            path == "v1/titles/gift-box" -> {
                val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                val boxes = list(state, "giftBoxes")
                ok(page(boxes.map { box ->
                    titleJson(state, url, state.title(box.getValue("titleId").jsonPrimitive.long), giftBox = giftBoxJson(account, box))
                }, 0, 100))
            }
            segments.size == 4 && path.startsWith("promotions/gift-box/") && segments[3] == "join" -> {
                val account = account()
                if (account.email == null) throw ApiFailure(401, 1001, "sign up to claim a gift box")
                val id = segments[2].toLong()
                val box = list(state, "giftBoxes").firstOrNull { it.getValue("id").jsonPrimitive.long == id } ?: throw ApiFailure(404, 7001, "no gift box $id")
                val passes = box.getValue("passCount").jsonPrimitive.int
                synchronized(this) {
                    if (!of(account).claimedGiftBoxes.add(id)) throw ApiFailure(400, 7002, "This gift box was already claimed.")
                    val titleId = box.getValue("titleId").jsonPrimitive.long
                    of(account).passes[titleId] = (of(account).passes[titleId] ?: 0) + passes
                    of(account).passGrants += PassGrant(titleId, "Gift box free pass", passes, state.now(), state.now() + (box["days"]?.jsonPrimitive?.int ?: 7) * DAY)
                }
                ok(buildJsonObject { put("voucherCount", passes); put("rightEndDate", state.now() + (box["days"]?.jsonPrimitive?.int ?: 7) * DAY) })
            }
            path == "v1/titles/daily-unlock" -> {
                val genre = q("mainGenreId")?.toLong()
                val titles = dailyUnlockTitles(state).map { state.title(it) }.filter { genre == null || it.mainGenreId == genre }
                ok(page(titles.map { titleJson(state, url, it) }, q("offset")?.toInt() ?: 0, q("limit")?.toInt() ?: 20))
            }
            path == "v1/titles/daily-unlock/genres" -> {
                val ids = dailyUnlockTitles(state).map { state.title(it).mainGenreId }.distinct()
                ok(JsonArray(state.catalog.genres.filter { it.id in ids }.map { g -> buildJsonObject { put("id", g.id); put("name", g.name) } }))
            }
            path == "v1/titles/countdown-deal" -> {
                val deals = list(state, "countdownDeals")
                ok(page(deals.map { d ->
                    titleJson(state, url, state.title(d.getValue("titleId").jsonPrimitive.long), countdownDeal = countdownDealJson(state, d))
                }, q("offset")?.toInt() ?: 0, q("limit")?.toInt() ?: 20))
            }
            // A redeemed code's coins are promo coins: in the balance until they expire (the code's "days").
            path == "promotions/codes/join" -> {
                val account = account()
                val code = q("promotionCode").orEmpty().trim()
                val entry = list(state, "redeemCodes").firstOrNull { it.getValue("code").jsonPrimitive.content.equals(code, ignoreCase = true) }
                    ?: throw ApiFailure(400, 7101, "This code is not valid.")
                val coins = entry.getValue("coins").jsonPrimitive.long
                val expireAt = state.now() + (entry["days"]?.jsonPrimitive?.int ?: 7) * DAY
                synchronized(this) {
                    if (!of(account).redeemedCodes.add(code.uppercase())) throw ApiFailure(400, 7102, "This code was already used.")
                    promoCoins(state, account)
                    synchronized(of(account)) { of(account).promoCoins += PromoCoins("FREE", "Redeem code ${code.uppercase()}", coins, state.now(), expireAt) }
                    account.coins += coins
                }
                ok(buildJsonObject { put("itemCount", coins); put("expireAt", expireAt) })
            }
            path == "v1/user/coins/history" && q("coinType") == "FREE" -> {
                val account = account()
                promoCoins(state, account)
                val rows = synchronized(of(account)) { of(account).promoCoins.withIndex().reversed() }.map { (no, c) ->
                    buildJsonObject {
                        put("purchaseNo", no); put("purchasedAt", c.at); put("coinType", c.type); put("currency", ""); put("price", 0.0)
                        put("totalCount", c.count); put("expiredAt", c.expireAt); put("refundedAt", JsonNull); put("issueCount", c.count)
                        put("bonusCount", 0); put("units", "coins"); put("bonusPhrase", JsonNull); put("eventName", c.name)
                    }
                }
                ok(page(rows, q("offset")?.toInt() ?: 0, q("limit")?.toInt() ?: 20))
            }
            segments.size == 3 && path.startsWith("v1/manual-collection/") -> {
                val id = segments[2].toLong()
                val c = list(state, "manualCollections").firstOrNull { it.getValue("id").jsonPrimitive.long == id } ?: throw ApiFailure(404, 7201, "no collection $id")
                ok(buildJsonObject {
                    put("id", id)
                    put("banner", buildJsonObject { put("id", id); put("title", c.getValue("name").jsonPrimitive.content) })
                    put("topics", JsonArray(c["topics"]?.jsonArray.orEmpty().map { it.jsonObject }.mapIndexed { i, t ->
                        buildJsonObject {
                            put("id", i + 1L); put("topic", t.getValue("topic").jsonPrimitive.content)
                            put("titles", JsonArray(t.getValue("titleIds").jsonArray.map { titleJson(state, url, state.title(it.jsonPrimitive.long)) }))
                        }
                    }))
                })
            }
            // Promotion pages: a template page's sections and a roulette's status from the catalog's "pages";
            // joining (a roulette's spin) pays its coins into the stored balance, once per account.
            path == "v2/promotions" -> {
                val p = page(state, q("promotionKey"))
                ok(buildJsonObject {
                    put("header", p["header"]?.jsonPrimitive?.content); put("promotionKey", p.getValue("key").jsonPrimitive.content)
                    put("sections", JsonArray(listOfNotNull(
                        buildJsonObject {
                            put("type", "TITLE_COLLECTION")
                            put("data", buildJsonObject {
                                put("header", p["collection"]?.jsonPrimitive?.content)
                                put("items", JsonArray(p["titleIds"]?.jsonArray.orEmpty().map { titleJson(state, url, state.title(it.jsonPrimitive.long)) }))
                                put("titleCollectionType", p["collectionType"]?.jsonPrimitive?.content ?: "LIST")
                            })
                        },
                        // A page with a reward has a banner that joins it.
                        p["banner"]?.let { image ->
                            buildJsonObject {
                                put("type", "BANNER")
                                put("data", buildJsonObject {
                                    put("image", buildJsonObject {
                                        put("url", url.newBuilder().encodedPath("/images/${image.jsonPrimitive.content}").query(null).build().toString())
                                        put("width", 8); put("height", 2)
                                    })
                                    put("backgroundColor", "#FFFFFF"); put("action", buildJsonObject { put("type", "join") })
                                })
                            }
                        },
                        p["terms"]?.let { terms ->
                            buildJsonObject {
                                put("type", "TERMS")
                                put("data", buildJsonObject {
                                    put("header", "Terms")
                                    put("styledDescription", JsonArray(listOf(buildJsonObject { put("value", JsonNull); put("template", JsonNull); put("plainText", terms.jsonPrimitive.content) })))
                                })
                            }
                        },
                    ).map { JsonArray(listOf(it)) }))
                })
            }
            path == "v1/promotions/probability" -> {
                val p = page(state, q("promotionKey"))
                val account = signedIn(state, token)
                val joinedAt = account?.let { of(it).joinedPromotions[p.getValue("key").jsonPrimitive.content] }
                ok(buildJsonObject {
                    put("promotionKey", p.getValue("key").jsonPrimitive.content); put("header", p["header"]?.jsonPrimitive?.content ?: "")
                    put("isExpired", p["expired"]?.jsonPrimitive?.content == "true")
                    put("joinStatus", if (account == null) "NOT_LOGGED_IN" else if (joinedAt != null) "ALREADY_JOINED" else "NOT_JOINED")
                    put("joinedAt", joinedAt); put("coins", p["roulette"] ?: JsonNull)
                    put("notices", p["notice"]?.let { n -> buildJsonObject { put("descriptions", JsonArray(listOf(n))); put("backgroundColor", "#FFF4E0") } } ?: JsonNull)
                })
            }
            path == "v2/promotions/join" -> {
                val account = signedIn(state, token) ?: throw ApiFailure(401, 1001, "sign up to join a promotion")
                val p = page(state, body()["promotionKey"]?.jsonPrimitive?.content)
                if (p["expired"]?.jsonPrimitive?.content == "true") throw ApiFailure(400, 7302, "This promotion has ended.")
                val prizes = p["roulette"]?.jsonArray?.map { it.jsonPrimitive.long } ?: listOf(p["rewardCoins"]?.jsonPrimitive?.long ?: 0L)
                val coins = prizes.random()
                synchronized(this) {
                    if (of(account).joinedPromotions.putIfAbsent(p.getValue("key").jsonPrimitive.content, state.now()) != null)
                        throw ApiFailure(400, 7303, "You already joined this promotion.")
                    account.coins += coins
                }
                ok(buildJsonObject { put("itemCount", coins); put("itemType", if (coins > 0) "COIN" else "NONE"); put("expireAt", 0) })
            }
            else -> null
        }
    }

    /** Buys one episode with coins, a free pass or the title's daily unlock. */
    @Synchronized
    fun purchase(state: ServerState, account: Account, titleId: Long, episode: Episode, type: String): JsonObject {
        if (episode.titleId != titleId) throw ApiFailure(400, 4001, "episode not in title $titleId")
        val mine = of(account)
        val now = state.now()
        val right = right(state, account, episode.id) ?: when (type) {
            "COIN" -> {
                state.purchase(account, titleId, listOf(episode.id))
                Right(account.purchasedEpisodes[episode.id] ?: nextNo++, "COIN", "BUY", now, null)
            }
            "VOUCHER" -> {
                val left = mine.passes[titleId] ?: 0
                if (left <= 0) throw ApiFailure(400, 4005, "no free pass for title $titleId")
                mine.passes[titleId] = left - 1
                Right(nextNo++, "VOUCHER", "LEND", now, now + rentDays(state) * DAY)
            }
            "DAILY_UNLOCK" -> {
                if (!dailyUnlockOpen(state, account, titleId)) throw ApiFailure(400, 4006, "daily unlock not available")
                mine.dailyUnlockAt[titleId] = now
                Right(nextNo++, "DAILY_UNLOCK", "LEND", now, now + rentDays(state) * DAY)
            }
            else -> throw ApiFailure(400, 4007, "unknown purchase type $type")
        }.also { mine.rights[episode.id] = it }
        return buildJsonObject {
            put("episodeId", episode.id); put("paymentNo", right.no); put("purchaseType", right.purchaseType)
            put("rightType", right.rightType); put("rightStartDateTime", right.start); put("rightEndDateTime", right.end)
        }
    }

    private fun ofTitle(state: ServerState, key: String, titleId: Long) = list(state, key).firstOrNull { it.getValue("titleId").jsonPrimitive.long == titleId }

    /** The catalog's gift box of title [titleId] as a title's JSON holds it (received once [account] claimed it), or null. */
    fun giftBoxJson(state: ServerState, account: Account?, titleId: Long): JsonElement = ofTitle(state, "giftBoxes", titleId)?.let { giftBoxJson(account, it) } ?: JsonNull

    /** The catalog's countdown deal of title [titleId] as a title's JSON holds it (its end for the title page), or null. */
    fun countdownDealJson(state: ServerState, titleId: Long): JsonElement = ofTitle(state, "countdownDeals", titleId)?.let { countdownDealJson(state, it) } ?: JsonNull

    private fun giftBoxJson(account: Account?, box: JsonObject) = buildJsonObject {
        val id = box.getValue("id").jsonPrimitive.long
        put("giftBoxId", id); put("isReceived", account != null && id in of(account).claimedGiftBoxes)
        put("voucherCount", box.getValue("passCount").jsonPrimitive.int)
    }

    private fun countdownDealJson(state: ServerState, d: JsonObject) = buildJsonObject {
        val leftDays = d.getValue("leftDays").jsonPrimitive.int
        put("description", d["description"]?.jsonPrimitive?.content ?: "")
        put("freeEpisodeCount", d.getValue("freeEpisodeCount").jsonPrimitive.int)
        put("leftDays", leftDays); put("endAt", state.now() + leftDays * DAY)
    }

    private fun titleJson(state: ServerState, url: HttpUrl, t: Title, giftBox: JsonElement = JsonNull, countdownDeal: JsonElement = JsonNull) = buildJsonObject {
        val genre = state.catalog.genres.firstOrNull { it.id == t.mainGenreId }
        put("id", t.id); put("name", t.name); put("synopsis", t.synopsis)
        put("thumbnail", buildJsonObject {
            put("src", url.newBuilder().encodedPath("/images/${t.image}").query(null).build().toString()); put("width", 1); put("height", 1)
        })
        put("mainGenre", buildJsonObject { put("id", t.mainGenreId); put("name", genre?.name ?: "") })
        put("recentUpdatedDate", t.updated); put("isCompleted", t.completed)
        put("recentPurchaseDate", JsonNull); put("giftBox", giftBox); put("countdownDeal", countdownDeal)
    }

    private fun page(all: List<JsonElement>, offset: Int, limit: Int) = buildJsonObject {
        val slice = all.drop(offset).take(limit)
        put("total", all.size); put("offset", offset); put("limit", limit)
        put("data", JsonArray(slice)); put("hasMore", offset + slice.size < all.size)
    }

    private fun ok(body: JsonElement) =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString())
}
