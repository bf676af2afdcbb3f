// Stand-in for the app's API server (not the real service): an HTTP server on 127.0.0.1
// (okhttp's MockWebServer) that answers the endpoints of the app's Retrofit interfaces from a
// ServerState loaded from a catalog file. Licence (DRM) requests are always refused.
package stub.server

import java.net.InetAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import playstore.PlayStoreStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object YonderServerStandIn {
    /** The system property the app's server configuration reads its base URL from. */
    const val BASE_URL_PROPERTY = "yonder.api.baseUrl"

    /** The system property the billing client's gateway address is read from (this server serves its confirmation). */
    const val BILLING_GATEWAY_PROPERTY = "yonder.billing.gatewayUrl"

    /** Starts a server on 127.0.0.1 serving [catalogPath]; returns its base URL (ending in '/'). */
    @JvmStatic
    fun start(catalogPath: String): String = startServer(ServerState(Catalog.load(catalogPath))).url("/").toString()

    /** Starts a server over a given state (tests keep the state to look at it). */
    @JvmStatic
    fun startServer(state: ServerState): MockWebServer {
        val server = MockWebServer()
        server.dispatcher = Routes(state)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server
    }

    /** `main(catalogPath)`: starts the server, sets the app's base-URL property and prints the URL. */
    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull() ?: "stubs/server/catalog.json")
        System.setProperty(BASE_URL_PROPERTY, url)
        System.setProperty(BILLING_GATEWAY_PROPERTY, url.trimEnd('/'))
        println(url)
        Thread.currentThread().join()
    }
}

internal class Routes(private val state: ServerState) : Dispatcher() {
    private val json = Json { ignoreUnknownKeys = true }
    private fun missions() = state.catalog.root["promotion"]?.jsonObject?.get("missions")?.jsonArray.orEmpty().map { it.jsonObject }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, 0, "no url")
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val path = segments.joinToString("/")
        // Read from a copy: the recorded request keeps what was sent.
        val body = request.body.clone().readUtf8()
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
        fun q(name: String) = url.queryParameter(name)
        fun qInt(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
        fun bodyJson(): JsonObject = parseBody(body, request.getHeader("Content-Type"))
        return try {
            // promotion part: payments, rewards, countdown deals, redeem codes, manual collections (PromotionRoutes.kt)
            PromotionRoutes.route(state, request.method.orEmpty(), url, segments, token, ::bodyJson)?.let { return it }
            when {
                path == "current-time" -> ok(buildJsonObject { put("result", state.now()) })
                path == "v1/app-config" -> ok(state.catalog.appConfig)
                path.startsWith("images/") -> image(segments.last())
                path == "v1/genres" || path == "v1/preferred-genres" -> ok(JsonArray(state.catalog.genres.map { genreJson(it) }))
                path == "v1/front-banners" -> ok(JsonArray(state.catalog.banners.map { b ->
                    buildJsonObject {
                        put("bannerId", b.id); put("bannerImageUrl", imageUrl(request, b.image))
                        put("landingSchemeUrl", "yonder://title/details/${b.titleId}")
                    }
                }))
                path == "v1/search/title" -> ok(buildJsonObject {
                    put("keyword", q("keyword").orEmpty())
                    put("paging", page(state.search(q("keyword").orEmpty()), qInt("offset", 0), qInt("limit", 20)) { titleJson(request, it) })
                })
                segments.size == 4 && path.startsWith("v1/titles/main-genre/") -> {
                    val genreId = segments[3].toLong()
                    val sub = q("subGenreId")?.toLong()
                    val finished = q("finished")?.toBooleanStrictOrNull()
                    val titles = sorted(state.catalog.titles.filter {
                        it.mainGenreId == genreId && (sub == null || sub in it.subGenreIds) && (finished == null || it.completed == finished)
                    }, q("sort"))
                    ok(page(titles, qInt("offset", 0), qInt("limit", 20)) { titleJson(request, it) })
                }
                path == "v1/titles/ranking" -> {
                    val genreId = q("mainGenreId")?.toLong()
                    ok(page(sorted(state.catalog.titles.filter { genreId == null || it.mainGenreId == genreId }, q("sort")), qInt("offset", 0), qInt("limit", 20)) { titleJson(request, it) })
                }
                path == "v1/titles" -> {
                    val ids = url.queryParameterValues("titleIds").mapNotNull { it?.toLongOrNull() }
                    ok(page(ids.map { state.title(it) }, 0, ids.size.coerceAtLeast(1)) { titleJson(request, it) })
                }
                path == "v1/titles/subscribed" -> {
                    val account = state.account(token)
                    // common-ui part: the list in the order the library's sort menu picked.
                    val titles = account.subscribed.map { state.title(it) }
                    val ordered = when (q("sort")) {
                        "SUBSCRIBED_DATE" -> titles.reversed()
                        "NAME_ASC" -> titles.sortedBy { it.name }
                        "NAME_DESC" -> titles.sortedByDescending { it.name }
                        else -> titles.sortedByDescending { it.updated }
                    }
                    // home part: a subscription is the title's update alarm (isPush false unsubscribes), so each listed title has it on.
                    ok(page(ordered, qInt("offset", 0), qInt("limit", 20)) { JsonObject(titleJson(request, it) + ("isPush" to JsonPrimitive(it.id in account.subscribed))) })
                }
                path == "v1/titles/purchased" -> {
                    val account = state.account(token)
                    val titles = account.purchasedEpisodes.keys.map { state.episode(it).titleId }.distinct()
                        .filter { it !in account.hiddenPurchasedTitles }.map { state.title(it) }
                    ok(page(titles, qInt("offset", 0), qInt("limit", 20)) { titleJson(request, it) })
                }
                segments.size == 4 && segments[1] == "titles" && segments[3] == "subscription-proposal" -> {
                    val account = state.account(token)
                    val title = state.title(segments[2].toLong())
                    val canPropose = title.id !in account.subscribed
                    ok(buildJsonObject {
                        put("titleId", title.id); put("canPropose", canPropose)
                        put("proposalMessage", if (canPropose) "Subscribe to ${title.name}?" else null)
                    })
                }
                segments.size == 5 && segments[1] == "titles" && segments[3] == "subscription-proposal" -> {
                    val account = state.account(token)
                    val title = state.title(segments[2].toLong())
                    val feedback = bodyJson().getValue("feedbackType").jsonPrimitive.content
                    if (feedback == "ACCEPT") state.subscribe(account, title.id, true)
                    ok(buildJsonObject { put("titleId", title.id); put("feedbackType", feedback) })
                }
                path == "v1/titles/purchased/delete" -> {
                    val account = state.account(token)
                    account.hiddenPurchasedTitles += bodyJson()["titleIdList"]?.jsonArray.orEmpty().map { state.title(it.jsonPrimitive.long).id }
                    ok(buildJsonObject { })
                }
                path == "v1/user/subscriptions" -> {
                    val account = state.account(token)
                    val changed = bodyJson()["titleList"]?.jsonArray.orEmpty().map { it.jsonObject }.map { item ->
                        val titleId = item.getValue("titleId").jsonPrimitive.long
                        state.subscribe(account, titleId, item["isPush"]?.jsonPrimitive?.content == "true")
                        titleId
                    }
                    ok(buildJsonObject { put("titleIds", JsonArray(changed.map(::JsonPrimitive))) })
                }
                path == "v1/viewer/open" -> {
                    state.account(token)
                    val b = bodyJson()
                    val episode = state.episode(b.getValue("episodeId").jsonPrimitive.long)
                    if (episode.titleId != b.getValue("titleId").jsonPrimitive.long) throw ApiFailure(400, 4001, "episode not in title")
                    ok(buildJsonObject { })
                }
                // viewer part: the end page scores the episode it ends (the app puts the episode's id in this path).
                segments.size == 4 && segments[1] == "titles" && segments[3] == "score" -> {
                    val account = state.account(token)
                    val score = bodyJson().getValue("score").jsonPrimitive.content.toInt()
                    ok(buildJsonObject { put("averageScore", state.rate(account, segments[2].toLong(), score)) })
                }
                path == "v1/user/preferred-genres" -> {
                    val account = state.account(token)
                    if (request.method == "POST") {
                        account.preferredSubGenres.clear()
                        account.preferredSubGenres += bodyJson()["subGenreIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.long }
                    } else if (account.preferredSubGenres.isEmpty()) throw ApiFailure(404, 5001, "no preferred genres")
                    ok(buildJsonObject {
                        put("userIdNo", account.idNo)
                        put("subGenreIds", JsonArray(account.preferredSubGenres.map(::JsonPrimitive)))
                    })
                }
                path == "v1/users/migrate" -> {
                    state.migrateGuest(q("guestUserIdNo").orEmpty(), state.account(token))
                    ok(buildJsonObject { })
                }
                segments.size == 4 && segments[1] == "titles" && segments[3] == "episodes" -> {
                    val title = state.title(segments[2].toLong())
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    // title detail part: closed episodes are listed apart (the title's closedEpisodes)
                    val open = title.episodes.filter { !it.closed }
                    val episodes = if (q("sort") == "DESC" || q("sort") == "LATEST") open.reversed() else open
                    ok(page(episodes, qInt("offset", 0), qInt("limit", 20)) { episodeJson(it, account) })
                }
                segments.size == 4 && segments[1] == "titles" && segments[3] == "purchase" && request.method == "POST" -> {
                    val account = state.account(token)
                    val ids = bodyJson()["episodeIds"]?.jsonArray?.map { it.jsonPrimitive.long }.orEmpty()
                    val cost = state.purchase(account, segments[2].toLong(), ids)
                    ok(buildJsonObject { put("usedCoins", cost); put("remainingCoins", account.coins) })
                }
                segments.size == 3 && segments[1] == "titles" -> {
                    val title = state.title(segments[2].toLong())
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    ok(buildJsonObject {
                        put("activeMissionPromotionKey", missions().firstOrNull { it.getValue("titleId").jsonPrimitive.long == title.id }?.getValue("key") ?: JsonNull)
                        put("title", titleJson(request, title))
                        put("titleId", title.id); put("titleName", title.name); put("description", title.synopsis)
                        put("thumbnail", buildJsonObject { put("src", imageUrl(request, title.image)); put("width", 1); put("height", 1) })
                        put("isCompleted", title.completed); put("countdownDeal", PromotionRoutes.countdownDealJson(state, title.id))
                        put("gree", titleJson(request, title).getValue("mainGenre")); put("subGenre", titleJson(request, title).getValue("subGenres"))
                        put("episodeCount", title.episodes.count { !it.closed })
                        put("closedEpisodes", JsonArray(title.episodes.filter { it.closed }.map { episodeJson(it, account) }))
                        put("isSubscribed", account != null && title.id in account.subscribed)
                        put("lastReadEpisodeId", account?.readHistory?.values?.lastOrNull { it.titleId == title.id }?.episodeId?.let(::JsonPrimitive) ?: JsonNull)
                    })
                }
                segments.size == 3 && segments[1] == "episodes" -> {
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    val episode = state.episode(segments[2].toLong())
                    val title = state.title(episode.titleId)
                    ok(JsonObject(episodeJson(episode, account) + buildJsonObject {
                        put("order", title.episodes.indexOf(episode) + 1); put("titleId", title.id); put("titleName", title.name)
                        put("titleThumbnailUrl", imageUrl(request, title.image)); put("mainGenre", titleJson(request, title).getValue("mainGenre"))
                        put("subGenres", titleJson(request, title).getValue("subGenres"))
                        put("drmFileUrl", episodeFileUrl(request, episode)); put("drmFileSize", episodeFile(request, episode).size)
                    }))
                }
                path == "v1/join/email/init" -> {
                    val b = bodyJson()
                    state.signUp(b.str("emailAddress"), b.str("password"), b.str("nickname"))
                    ok(buildJsonObject { })
                }
                path == "v1/login/email" -> {
                    val b = bodyJson()
                    val (account, session) = state.login(b.str("emailAddress"), b.str("password"))
                    ok(buildJsonObject {
                        put("id", account.email); put("idNo", account.idNo); put("token", session)
                        put("nickname", account.nickname); put("termsAgreedAt", state.now())
                    })
                }
                path == "v1/join/guest" -> {
                    val (account, session) = state.joinAsGuest()
                    ok(buildJsonObject { put("id", account.idNo); put("idNo", account.idNo); put("token", session) })
                }
                path == "v1/logout" -> { state.logout(token); ok(buildJsonObject { }) }
                path == "v1/profile" && request.method == "GET" -> {
                    val account = state.account(token)
                    ok(buildJsonObject { put("idNo", account.idNo); put("email", account.email); put("nickname", account.nickname) })
                }
                path == "v1/user/coins/count" -> {
                    val account = state.account(token)
                    val promo = PromotionRoutes.promoCoins(state, account)
                    ok(buildJsonObject { put("totalCount", account.coins); put("costCount", account.coins - promo); put("freeCount", promo) })
                }
                path == "v1/user/coins/history" -> {
                    val account = state.account(token)
                    val history = account.coinHistory.withIndex().reversed()
                    ok(page(history, qInt("offset", 0), qInt("limit", 20)) { (no, entry) ->
                        val (amount, what) = entry
                        buildJsonObject {
                            put("amount", amount); put("description", what)
                            put("purchaseNo", no); put("purchasedAt", 0); put("coinType", q("coinType") ?: "COST")
                            put("currency", ""); put("price", 0.0); put("totalCount", amount); put("issueCount", amount)
                            put("bonusCount", 0); put("units", "coins"); put("eventName", what)
                        }
                    })
                }
                path == "v1/coins/shop" -> {
                    fun tier(p: CoinProduct) = buildJsonObject {
                        put("productId", p.id); put("coinCount", p.coins); put("price", p.price)
                        put("coinName", "${p.coins} coins"); put("coinTicketId", p.id); put("issueCount", p.coins)
                        put("salePrice", p.price.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0)
                        put("currency", p.price.filter { it.isLetter() }.ifEmpty { "USD" }); put("units", "coins")
                    }
                    ok(buildJsonObject {
                        put("notice", JsonArray(state.catalog.coinShopNotices.map { buildJsonObject { put("fullText", it) } }))
                        put("coinList", JsonArray(state.coinShop().map(::tier)))
                        put("specialCoin", state.catalog.specialCoin?.let { s ->
                            buildJsonObject { put("bannerUrl", imageUrl(request, s.banner)); put("backgroundColor", s.backgroundColor); put("coin", tier(s.product)) }
                        } ?: JsonNull)
                    })
                }
                // billing part: a coin order is reserved before the store's purchase sheet opens; the
                // billing gateway's confirmation (its receipt checked with the store) credits the coins.
                path == "v1/coins/purchase" -> ok(buildJsonObject {
                    put("billingReserveSeq", state.reserveCoins(state.account(token), bodyJson().str("coinTicketId")))
                })
                segments.size == 3 && segments[0] == "purchase" && segments[2] == "confirm" -> {
                    val receipt = json.parseToJsonElement(bodyJson().str("receipt")).jsonObject
                    val confirmed = runCatching {
                        state.confirmCoins(segments[1], receipt.str("productId"), receipt.str("purchaseToken"), PlayStoreStandIn::isIssued)
                    }.isSuccess
                    ok(buildJsonObject { put("resultCode", if (confirmed) "0" else "1"); put("shouldRetry", false) })
                }
                path.startsWith("v1/user/right/drm/") -> throw ApiFailure(403, 6001, "licence refused")
                // viewer part: an episode's end page (its title, the episodes either side, its star score)
                // and the title's free benefit (its gift box, issued once the user claimed it).
                // viewer part: the episodes of the episode's title, for the viewer's episode list.
                segments.size == 4 && path.startsWith("v1/viewer/") && segments[3] == "episodes" -> {
                    val episodes = state.title(state.episode(segments[2].toLong()).titleId).episodes.filter { !it.closed }
                    ok(page(episodes, 0, episodes.size.coerceAtLeast(1)) { buildJsonObject { put("id", it.id); put("no", it.no); put("name", it.name) } })
                }
                segments.size == 3 && path.startsWith("v1/viewer/") && segments[2].toLongOrNull() != null -> {
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    val episode = state.episode(segments[2].toLong())
                    val title = state.title(episode.titleId)
                    val at = title.episodes.indexOfFirst { it.id == episode.id }
                    fun side(e: Episode?) = e?.let { buildJsonObject { put("id", it.id); put("name", it.name); put("no", it.no); put("isFree", it.free) } } ?: JsonNull
                    val info = titleJson(request, title)
                    ok(buildJsonObject {
                        put("episodeId", episode.id); put("episodeNo", episode.no); put("episodeName", episode.name); put("episodeOrder", at + 1)
                        put("titleId", title.id); put("titleName", title.name); put("thumbnail", info.getValue("thumbnail"))
                        put("displayWriterName", JsonNull); put("displayPainterName", JsonNull)
                        put("mainGenre", info.getValue("mainGenre")); put("subGenres", info.getValue("subGenres"))
                        put("starScore", state.averageScore(episode.id)); put("isRatedStarScore", account != null && state.hasRated(account, episode.id))
                        put("previousEpisode", side(title.episodes.getOrNull(at - 1))); put("nextEpisode", side(title.episodes.getOrNull(at + 1)))
                        put("episodeServiceState", "SERVICE"); put("activeMissionPromotionKey", JsonNull)
                    })
                }
                segments.size == 5 && path.startsWith("v1/viewer/titles/") && segments[4] == "free-benefit" -> {
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    val title = state.title(segments[3].toLong())
                    val box = (state.catalog.root["promotion"] as? JsonObject)?.get("giftBoxes")?.jsonArray.orEmpty().map { it.jsonObject }
                        .firstOrNull { it.getValue("titleId").jsonPrimitive.long == title.id }
                    ok(buildJsonObject {
                        put("giftBox", box?.let { b ->
                            val id = b.getValue("id").jsonPrimitive.long
                            buildJsonObject {
                                put("titleId", title.id); put("giftBoxId", id); put("voucherCount", b.getValue("passCount").jsonPrimitive.int)
                                put("voucherIssued", account != null && id in PromotionRoutes.of(account).claimedGiftBoxes)
                            }
                        } ?: JsonNull)
                        put("freeBenefitMessageForNextEpisode", JsonNull)
                    })
                }
                path == "v1/viewer/read-history" -> {
                    val account = state.account(token)
                    bodyJson()["viewingList"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { b ->
                        state.saveReadHistory(account, b.getValue("titleId").jsonPrimitive.long, b.getValue("episodeId").jsonPrimitive.long,
                            (b["readCfi"] ?: b["location"])?.jsonPrimitive?.content.orEmpty(), b["readCompleted"]?.jsonPrimitive?.content == "true")
                    }
                    ok(buildJsonObject { })
                }
                path == "v2_neo_create_json.json" -> {
                    val account = state.account(token)
                    val b = bodyJson()
                    val comment = state.addComment(account, b.str("objectId"), b["parentCommentNo"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L,
                        // The app URL-encodes the contents itself before putting them in the form.
                        URLDecoder.decode(b.str("contents"), "UTF-8"))
                    commentOk(buildJsonObject { put("commentList", JsonArray(listOf(commentJson(comment, account.idNo)))) })
                }
                path == "v2_neo_delete_json.json" -> {
                    state.deleteComment(state.account(token), q("commentNo")?.toLong() ?: 0L)
                    commentOk(buildJsonObject { put("deleted", true) })
                }
                path == "v2_neo_count_json.json" -> commentOk(buildJsonObject {
                    put("count", state.comments.count { it.objectId == q("objectId") && !it.deleted })
                })
                path == "v2_neo_list_json.json" -> {
                    val me = token?.let { runCatching { state.account(it).idNo }.getOrNull() }
                    val parent = q("parentCommentNo")?.toLongOrNull() ?: 0L
                    val all = state.comments.filter { it.objectId == q("objectId") && it.parentCommentNo == parent && !it.deleted }.reversed()
                        .let { l -> if (q("sort") == "best") l.sortedByDescending { c -> c.voters.values.count { it } } else l }
                    val size = qInt("pageSize", 20).coerceAtLeast(1)
                    val pageNo = qInt("page", 1).coerceAtLeast(1)
                    // title detail part: pageType "more" pages by the positions of the newest-first list that the
                    // last page's morePage gave (later items from moreParam.next, earlier ones up to moreParam.prev)
                    val from = when {
                        q("pageType") != "more" -> (pageNo - 1) * size
                        q("moreParam.direction") == "prev" -> q("moreParam.next")?.toIntOrNull() ?: 0
                        else -> q("moreParam.prev")?.toIntOrNull()?.let { it + 1 - size } ?: 0
                    }.coerceIn(0, all.size)
                    val items = all.drop(from).take(size)
                    val best = all.filter { c -> c.voters.values.any { it } }.sortedByDescending { c -> c.voters.values.count { it } }.take(size)
                    fun pos(i: Int) = "%010d".format(i)
                    commentOk(buildJsonObject {
                        put("commentList", JsonArray(items.map { commentJson(it, me) }))
                        put("bestCommentList", JsonArray(best.map { commentJson(it, me) }))
                        put("count", buildJsonObject {
                            put("comment", all.size); put("reply", state.comments.count { it.objectId == q("objectId") && it.parentCommentNo != 0L && !it.deleted })
                            put("total", state.comments.count { it.objectId == q("objectId") && !it.deleted })
                        })
                        val end = (from + items.size - 1).coerceAtLeast(from)
                        put("morePage", buildJsonObject {
                            put("start", pos(from)); put("end", pos(end))
                            put("prev", pos((from - 1).coerceAtLeast(0))); put("next", pos(if (end + 1 < all.size) end + 1 else end))
                        })
                        put("pageModel", buildJsonObject {
                            put("page", pageNo); put("pageNo", pageNo); put("pageSize", size); put("totalRows", all.size)
                            put("lastPage", (all.size + size - 1) / size)
                        })
                    })
                }
                // core part: the push message log (a message shown or tapped)
                segments.size == 4 && segments[1] == "message" && segments[3] == "log" -> {
                    state.logMessage(segments[2], bodyJson().str("push_action"))
                    ok(buildJsonObject { })
                }
                // title detail part: the title recommended after reading the seed title (another title of its main genre)
                path == "v1/recommendations" -> {
                    val seed = state.title(q("seedTitleId")?.toLong() ?: 0L)
                    val pick = state.catalog.titles.firstOrNull { it.id != seed.id && it.mainGenreId == seed.mainGenreId }
                    ok(buildJsonObject {
                        put("recommendedTitle", pick?.let { t ->
                            val json = titleJson(request, t)
                            buildJsonObject {
                                put("promotionBadges", JsonArray(emptyList())); put("subGenres", json.getValue("subGenres"))
                                put("synopsis", t.synopsis); put("thumbnail", json.getValue("thumbnail"))
                                put("titleId", t.id); put("titleName", t.name); put("recommendationId", t.id)
                            }
                        } ?: JsonNull)
                    })
                }
                // title detail part: the title's promotions: the daily unlock of a title the catalog's promotion
                // section lists (one ticket a day, lent for rentDays; used when the reader unlocked with it)
                segments.size == 3 && segments[0] == "titles" && segments[2] == "promotions" -> {
                    val titleId = state.title(segments[1].toLong()).id
                    val promotion = state.catalog.root["promotion"]?.jsonObject
                    val daily = promotion?.get("dailyUnlock")?.jsonObject?.takeIf {
                        promotion["dailyUnlockTitleIds"]?.jsonArray.orEmpty().any { id -> id.jsonPrimitive.long == titleId }
                    }
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    val usedAt = account?.let { PromotionRoutes.of(it).dailyUnlockAt[titleId] }
                    // the title's gift box, issued once the account has claimed it
                    val giftBox = promotion?.get("giftBoxes")?.jsonArray.orEmpty().map { it.jsonObject }.firstOrNull { it.getValue("titleId").jsonPrimitive.long == titleId }
                    val nextTicket = usedAt?.plus(24 * 60 * 60 * 1000L)
                    fun day(key: String) = daily?.get(key)?.jsonPrimitive?.content?.let { java.time.LocalDate.parse(it).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() }
                    ok(buildJsonObject {
                        put("giftBoxJoinStatus", giftBox?.let { box ->
                            val id = box.getValue("id").jsonPrimitive.long
                            buildJsonObject {
                                put("titleId", titleId); put("giftBoxId", id); put("voucherCount", box.getValue("passCount").jsonPrimitive.int)
                                put("voucherIssued", account != null && id in PromotionRoutes.of(account).claimedGiftBoxes)
                            }
                        } ?: JsonNull)
                        put("dailyUnlockJoinStatus", daily?.let { d ->
                            buildJsonObject {
                                put("joined", usedAt != null); put("dailyUnlockId", d.getValue("id").jsonPrimitive.long)
                                put("pelsaTroCount", 1); put("availablePassCount", if (nextTicket == null || nextTicket <= state.now()) 1 else 0)
                                put("passProvidingDays", 1); put("startedAt", day("start")); put("endedAt", day("end"))
                                put("limitLatestEpisodeCount", 0); put("passExpirationPeriod", promotion["rentDays"]?.jsonPrimitive?.int ?: 3)
                                put("dailyUnlockTime", nextTicket); put("purchaseGroupId", JsonNull)
                            }
                        } ?: JsonNull)
                    })
                }
                // title detail part: a title's subscribe mission (the catalog's promotion "missions"): done once the
                // account subscribes to its title; its result is answered until the app marks it exposed
                path == "v1/promotion/mission/status" -> {
                    val account = token?.let { runCatching { state.account(it) }.getOrNull() }
                    val mission = missions().firstOrNull { it.getValue("key").jsonPrimitive.content == q("promotionKey") }
                    val done = mission != null && account != null && mission.getValue("titleId").jsonPrimitive.long in account.subscribed &&
                        q("promotionKey") !in account.exposedMissions
                    ok(buildJsonObject {
                        put("data", if (!done) JsonNull else buildJsonObject {
                            put("header", mission!!.getValue("header")); put("landingSchemeUrl", mission["landing"] ?: JsonNull)
                            put("content", buildJsonObject { put("value", JsonNull); put("template", JsonNull); put("plainText", mission.getValue("message")) })
                        })
                    })
                }
                path == "v1/promotion/mission/exposed" -> {
                    state.account(token).exposedMissions += q("promotionKey") ?: throw ApiFailure(400, 7401, "no promotionKey")
                    ok(buildJsonObject { })
                }
                path == "v2_neo_recommend_json.json" -> {
                    val account = state.account(token)
                    val b = bodyJson()
                    val status = b.str("voteStatus")
                    val comment = state.vote(account, b.str("commentNo").toLong(), status)
                    commentOk(buildJsonObject { put("status", status); put("comment", commentJson(comment, account.idNo)) })
                }
                path == "v2_neo_report_json.json" -> {
                    state.report(state.account(token), bodyJson().str("commentNo").toLong())
                    commentOk(buildJsonObject { })
                }
                path == "v1/api/wstat/app" -> {
                    state.statEvents += bodyJson().mapValues { it.value.jsonPrimitive.content }
                    ok(buildJsonObject { })
                }
                // --- account part: password mails, nickname, withdrawal, push settings, histories (devices: PromotionRoutes) ---
                path == "v1/reset/password/init" -> { state.sendPasswordMail(bodyJson().str("emailAddress")); ok(buildJsonObject { }) }
                path == "v1/change/password/init" -> { state.sendPasswordMail(state.account(token).email); ok(buildJsonObject { }) }
                path == "v1/profile/nickname/validate" -> {
                    val nickname = bodyJson().str("nickname")
                    if (state.allAccounts.any { it.nickname == nickname }) throw ApiFailure(409, 2102, "nickname already used")
                    ok(buildJsonObject { })
                }
                path == "v1/profile" || path == "v1/profile/nickname" -> {
                    val account = state.account(token)
                    ok(buildJsonObject { put("nickname", state.changeNickname(account, bodyJson().str("nickname"))) })
                }
                // Sign-in services: a Google auth code is exchanged for an access token, and a service's user signs in
                // (the service's user id, or else its access token, names the user).
                path == "v1/oauth2/exchange/google" -> ok(buildJsonObject { put("accessToken", "google-" + q("authToken").orEmpty()) })
                segments.size == 4 && path.startsWith("v1/oauth2/token/") -> {
                    val b = bodyJson()
                    val snsUser = b["snsUserId"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content ?: b.str("snsAccessToken")
                    val (account, session) = state.snsLogin(segments[3], snsUser)
                    ok(buildJsonObject {
                        put("id", account.idNo); put("idNo", account.idNo); put("token", session); put("snsCd", segments[3])
                        put("snsId", snsUser); put("nickname", account.nickname); put("snsNickname", JsonNull)
                        put("termsAgreedAt", state.termsAgreedAt[account.idNo]?.let(::JsonPrimitive) ?: JsonNull)
                    })
                }
                // The terms agreement names its user by the session cookie.
                path == "auth/v1/users/terms" -> {
                    val session = request.getHeader("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("NEO_SES=") }?.removePrefix("NEO_SES=")
                    val account = state.account(session)
                    ok(buildJsonObject { put("termsAgreedAt", synchronized(state) { state.termsAgreedAt.getOrPut(account.idNo) { state.now() } }) })
                }
                path == "v1/session" -> ok(buildJsonObject { put("idNo", state.account(token).idNo); put("expireTime", state.sessionExpiry()) })
                path == "v1/withdraw" -> { state.withdraw(state.account(token)); ok(buildJsonObject { }) }
                path == "v1/push/device" -> {
                    val b = if (request.method == "PUT") bodyJson() else null
                    val deviceId = b?.str("deviceId") ?: q("deviceId").orEmpty()
                    // A PUT changes the settings it lists and keeps the others.
                    b?.get("deviceSettings")?.jsonArray?.let { list ->
                        state.pushSettings[deviceId] = state.pushSettings[deviceId].orEmpty() +
                            list.associate { it.jsonObject.str("code") to (it.jsonObject.str("value") == "true") }
                    }
                    ok(buildJsonObject {
                        put("deviceId", deviceId)
                        if (b == null) {
                            put("pushToken", ""); put("pushPlatformType", "FCM"); put("appVersion", "")
                            put("deviceSettings", JsonArray(state.pushSettings[deviceId].orEmpty().map { (code, on) ->
                                buildJsonObject { put("code", code); put("value", on) }
                            }))
                        }
                    })
                }
                path == "v1/push/device/bind" -> ok(buildJsonObject { })
                path == "v1/user/vouchers/history" -> {
                    // Newest grant first; a title's passes left count against its newest grants.
                    val mine = PromotionRoutes.of(state.account(token))
                    val left = HashMap(mine.passes)
                    val rows = mine.passGrants.reversed().map { g -> g to minOf(g.count, left[g.titleId] ?: 0).also { left[g.titleId] = (left[g.titleId] ?: 0) - it } }
                        .filter { (g, usable) -> (q("titleId") == null || q("titleId") == g.titleId.toString()) && (q("isOnlyUsable") != "true" || usable > 0) }
                    ok(page(rows, qInt("offset", 0), qInt("limit", 20)) { (g, usable) ->
                        buildJsonObject {
                            put("issueDate", g.issuedAt); put("titleName", state.title(g.titleId).name); put("expireDate", g.expireAt)
                            put("voucherName", g.name); put("issueCount", g.count); put("usableCount", usable)
                        }
                    })
                }
                path == "v1/user/titles/purchase/history" -> {
                    val account = state.account(token)
                    val titleId = q("titleId")?.toLong()
                    val bought = account.purchasedEpisodes.keys.map { state.episode(it) }.filter { titleId == null || it.titleId == titleId }.reversed()
                    ok(page(bought, qInt("offset", 0), qInt("limit", 20)) { e ->
                        buildJsonObject {
                            put("titleId", e.titleId); put("titleName", state.title(e.titleId).name); put("purchaseDate", state.now())
                            put("rightType", "PURCHASE"); put("purchaseType", "COIN"); put("episodeNo", e.no)
                            put("episodeName", e.name ?: ""); put("isCanceled", false); put("isBundle", false)
                            put("episodeCount", 1); put("voucherName", JsonNull); put("purchaseUseCount", e.price)
                        }
                    })
                }
                // viewer part: an episode's file, for the episode's owner (free episodes for anyone signed in)
                // or the holder of a right on it now (a free pass or daily unlock lends it: promotion part)
                segments.size == 4 && segments[1] == "episodes" && segments[3] == "file" -> {
                    val episode = state.episode(segments[2].toLong())
                    val account = state.account(token)
                    if (!state.owns(account, episode) && PromotionRoutes.right(state, account, episode.id) == null) throw ApiFailure(403, 4005, "episode ${episode.id} not owned")
                    MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                        .setBody(Buffer().write(episodeFile(request, episode)))
                }
                // home part: titles taken off the recently read list (their read history goes with them)
                path == "v1/titles/recent/delete" -> {
                    val account = state.account(token)
                    val titleIds = bodyJson()["titleIdList"]?.jsonArray.orEmpty().map { state.title(it.jsonPrimitive.long).id }
                    synchronized(state) { account.readHistory.keys.removeAll { it.first in titleIds } }
                    ok(buildJsonObject { })
                }
                // home part: the home feed's sections, built from the catalog
                path == "v1/home" -> ok(buildJsonObject {
                    fun section(type: String, title: String?, items: Pair<String, JsonElement>?) = buildJsonObject {
                        put("type", type); title?.let { put("title", it); put("subTitle", JsonNull); put("schemeUrl", JsonNull) }
                        items?.let { (key, value) -> put(key, value) }
                    }
                    // A user who has not picked preferred genres yet is offered the genre picker.
                    val newUser = token?.let { runCatching { state.account(it) }.getOrNull() }?.preferredSubGenres?.isEmpty() ?: true
                    put("components", JsonArray(listOfNotNull(
                        section("BigBannerComponent", null, "banners" to JsonArray(state.catalog.banners.map { b ->
                            buildJsonObject { put("bannerId", b.id); put("bannerImageUrl", imageUrl(request, b.image)); put("landingSchemeUrl", "yonder://title/details/${b.titleId}") }
                        })),
                        if (newUser) section("OnboardingComponent", null, "banner" to buildJsonObject { put("imageUrl", imageUrl(request, state.catalog.banners.first().image)) }) else null,
                        section("RecentReadComponent", "Recently read", null),
                        section("RankingComponent", "Ranking", "titles" to JsonArray(sorted(state.catalog.titles, "UPDATE").map { titleJson(request, it) })),
                        section("GenreComponent", "Genres", "genres" to JsonArray(state.catalog.genres.map { g ->
                            buildJsonObject { put("genreId", g.id); put("genreName", g.name); put("genreThumbnailUrl", ""); put("genreSchemeUrl", "yonder://main/explore/${g.id}/0") }
                        })),
                    )))
                })
                else -> error(404, 404, "no route ${request.method} /$path")
            }
        } catch (e: ApiFailure) {
            error(e.status, e.code, e.message ?: "")
        } catch (e: NumberFormatException) {
            error(400, 400, "bad number: ${e.message}")
        } catch (e: NoSuchElementException) {
            error(400, 400, "missing field: ${e.message}")
        }
    }

    private fun parseBody(body: String, contentType: String?): JsonObject = when {
        body.isBlank() -> JsonObject(emptyMap())
        contentType?.contains("x-www-form-urlencoded") == true -> JsonObject(body.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to JsonPrimitive(URLDecoder.decode(v, "UTF-8"))
        })
        else -> json.parseToJsonElement(body).jsonObject
    }

    private fun JsonObject.str(key: String) = get(key)?.jsonPrimitive?.content ?: throw NoSuchElementException(key)

    private fun sorted(titles: List<Title>, sort: String?) = when (sort) {
        "NEW", "UPDATE" -> titles.sortedByDescending { it.updated }
        "NAME" -> titles.sortedBy { it.name }
        else -> titles
    }

    private fun <T> page(all: List<T>, offset: Int, limit: Int, item: (T) -> JsonElement): JsonObject {
        if (offset < 0 || limit <= 0) throw ApiFailure(400, 400, "bad paging offset=$offset limit=$limit")
        val slice = all.drop(offset).take(limit)
        return buildJsonObject {
            put("total", all.size); put("offset", offset); put("limit", limit)
            put("data", JsonArray(slice.map(item))); put("hasMore", offset + slice.size < all.size)
        }
    }

    private fun genreJson(g: Genre) = buildJsonObject {
        put("id", g.id); put("name", g.name); put("thumbnailUrl", JsonNull)
        put("subGenres", JsonArray(g.subGenres.map { (id, name) ->
            buildJsonObject { put("id", id); put("name", name); put("count", state.catalog.titles.count { id in it.subGenreIds }) }
        }))
    }

    private fun titleJson(request: RecordedRequest, t: Title) = buildJsonObject {
        val genre = state.catalog.genres.firstOrNull { it.id == t.mainGenreId }
        put("id", t.id); put("name", t.name); put("synopsis", t.synopsis)
        put("thumbnail", buildJsonObject { put("src", imageUrl(request, t.image)); put("width", 1); put("height", 1) })
        put("mainGenre", buildJsonObject { put("id", t.mainGenreId); put("name", genre?.name ?: "") })
        put("subGenres", JsonArray(t.subGenreIds.map { id ->
            buildJsonObject { put("id", id); put("name", genre?.subGenres?.firstOrNull { it.first == id }?.second ?: "") }
        }))
        put("recentUpdatedDate", t.updated); put("isCompleted", t.completed)
        val account = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.let { runCatching { state.account(it) }.getOrNull() }
        put("recentPurchaseDate", JsonNull); put("giftBox", PromotionRoutes.giftBoxJson(state, account, t.id))
        put("countdownDeal", PromotionRoutes.countdownDealJson(state, t.id))
    }

    private fun episodeJson(e: Episode, account: Account?) = buildJsonObject {
        put("id", e.id); put("no", e.no); put("name", e.name); put("serviceDate", e.serviceDate); put("isNew", false)
        put("serviceState", "SERVICE"); put("price", e.price); put("isFree", e.free); put("drmFileUrl", JsonNull)
        put("isDailyUnlockLimited", false)
        put("right", PromotionRoutes.right(state, account, e.id)?.let { PromotionRoutes.rightJson(e.id, it) } ?: JsonNull)
    }

    // viewer part: the episode file is a DRM-packaged book: its header names the content (the episode id)
    // and the licence proxy; the content after it is not encrypted by the stand-in, and the licence proxy
    // refuses every request, so the app never gets a licence to open it.
    private fun episodeFileUrl(request: RecordedRequest, e: Episode) =
        request.requestUrl!!.newBuilder().encodedPath("/v1/episodes/${e.id}/file").query(null).build().toString()

    private fun episodeFile(request: RecordedRequest, e: Episode): ByteArray {
        val proxy = request.requestUrl!!.newBuilder().encodedPath("/v1/user/right/drm/proxy").query(null).build()
        val header = "<ncg><cid>${e.id}</cid><sid>YND</sid><url>$proxy</url><source>yonder</source><packdate>${e.serviceDate}</packdate>" +
            "<encryption binding=\"device\"/></ncg>"
        return (header + "\n" + state.title(e.titleId).name + "\n" + (e.name ?: e.no)).toByteArray()
    }

    private fun commentJson(c: Comment, me: String?) = buildJsonObject {
        put("objectId", c.objectId); put("replyLevel", if (c.parentCommentNo == 0L) 1 else 2)
        put("commentNo", c.commentNo); put("parentCommentNo", c.parentCommentNo)
        put("replyCount", state.comments.count { it.parentCommentNo == c.commentNo && !it.deleted })
        put("contents", c.contents); put("userName", c.userName); put("maskedUserId", c.authorIdNo.take(2) + "***")
        val time = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(java.util.Date(c.regTime))
        put("regTime", time); put("modTime", time)
        put("mine", c.authorIdNo == me); put("best", false); put("deleted", c.deleted)
        put("sympathyCount", c.voters.values.count { it }); put("antipathyCount", c.voters.values.count { !it })
        put("sympathy", c.voters[me] == true); put("antipathy", c.voters[me] == false)
    }

    private fun commentOk(result: JsonObject) = ok(buildJsonObject {
        put("success", true); put("code", "1000"); put("message", JsonNull); put("date", state.now().toString())
        put("lang", "en"); put("country", JsonNull); put("result", result)
    })

    private fun imageUrl(request: RecordedRequest, name: String) =
        request.requestUrl!!.newBuilder().encodedPath("/images/$name").query(null).build().toString()

    private fun image(name: String): MockResponse {
        val bytes = state.catalog.images[name] ?: return error(404, 404, "no image $name")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }

    private fun ok(body: JsonElement) =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(status: Int, code: Int, message: String) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
            .setBody(buildJsonObject { put("code", code); put("message", message) }.toString())
}
