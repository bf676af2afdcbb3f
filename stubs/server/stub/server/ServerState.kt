// Stand-in for the app's API server (not the real service): the in-memory state it keeps while it
// runs: accounts, sessions, subscriptions, purchases, coins, read history and comments.
package stub.server

import java.security.MessageDigest
import java.util.UUID

class Account(
    val idNo: String,
    val email: String?,
    val salt: String,
    val passwordHash: String?,
    var nickname: String?,
    var coins: Long,
) {
    val subscribed = LinkedHashSet<Long>()
    val purchasedEpisodes = LinkedHashMap<Long, Long>()
    val hiddenPurchasedTitles = LinkedHashSet<Long>()
    val readHistory = LinkedHashMap<Pair<Long, Long>, ReadRecord>()
    val coinHistory = ArrayList<Pair<Long, String>>()
    val preferredSubGenres = ArrayList<Long>()
    // title detail part: the missions whose result the app has shown (marked exposed)
    val exposedMissions = HashSet<String>()
}

class ReadRecord(val titleId: Long, val episodeId: Long, val readCfi: String, val readCompleted: Boolean, val readDate: Long)

class Comment(
    val commentNo: Long,
    val objectId: String,
    val parentCommentNo: Long,
    val contents: String,
    val authorIdNo: String,
    val userName: String,
    val regTime: Long,
) {
    var deleted = false
    val voters = HashMap<String, Boolean>()
}

/** Thrown by a rule; the dispatcher answers with [status] and an error body of [code]. */
class ApiFailure(val status: Int, val code: Int, message: String) : RuntimeException(message)

class ServerState(val catalog: Catalog, private val clock: () -> Long = System::currentTimeMillis) {
    private val accounts = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, String>()
    private val scores = HashMap<Long, HashMap<String, Int>>()
    val comments = ArrayList<Comment>()
    private var nextNo = 1L

    fun now() = clock()

    @Synchronized
    fun signUp(email: String, password: String, nickname: String): Account {
        if (!email.contains('@')) throw ApiFailure(400, 2001, "invalid email address")
        if (password.length < 8) throw ApiFailure(400, 2002, "password too short")
        if (accounts.values.any { it.email.equals(email, ignoreCase = true) }) throw ApiFailure(409, 9002, "email already registered")
        val salt = UUID.randomUUID().toString()
        val account = Account("U" + nextNo++, email, salt, hash(salt, password), nickname, catalog.startCoins)
        accounts[account.idNo] = account
        return account
    }

    @Synchronized
    fun login(email: String, password: String): Pair<Account, String> {
        val account = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: throw ApiFailure(401, 9004, "no account with this email")
        if (account.passwordHash != hash(account.salt, password)) throw ApiFailure(401, 9006, "wrong password")
        return account to newSession(account)
    }

    @Synchronized
    fun joinAsGuest(): Pair<Account, String> {
        val account = Account("G" + nextNo++, null, "", null, null, 0)
        accounts[account.idNo] = account
        return account to newSession(account)
    }

    @Synchronized
    fun logout(token: String?) {
        if (token != null) sessions.remove(token)
    }

    /** The account of a bearer token; a missing or unknown token is refused. */
    @Synchronized
    fun account(token: String?): Account =
        token?.let { sessions[it] }?.let { accounts[it] } ?: throw ApiFailure(401, 1004, "login required")

    fun title(id: Long): Title = catalog.titles.firstOrNull { it.id == id } ?: throw ApiFailure(404, 3001, "no title $id")

    fun episode(id: Long): Episode =
        catalog.titles.asSequence().flatMap { it.episodes }.firstOrNull { it.id == id } ?: throw ApiFailure(404, 3002, "no episode $id")

    fun search(keyword: String): List<Title> {
        val words = keyword.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return catalog.titles.filter { t -> words.all { t.name.lowercase().contains(it) || t.synopsis.lowercase().contains(it) } }
    }

    @Synchronized
    fun subscribe(account: Account, titleId: Long, on: Boolean) {
        title(titleId)
        if (on) account.subscribed.add(titleId) else account.subscribed.remove(titleId)
    }

    /** Buys the episodes with coins; free or already owned episodes cost nothing. */
    @Synchronized
    fun purchase(account: Account, titleId: Long, episodeIds: List<Long>): Long {
        val episodes = episodeIds.map { episode(it) }
        if (episodes.any { it.titleId != titleId }) throw ApiFailure(400, 4001, "episode not in title $titleId")
        val toBuy = episodes.filter { !it.free && it.price > 0 && it.id !in account.purchasedEpisodes }
        val cost = toBuy.sumOf { it.price.toLong() }
        PromotionRoutes.promoCoins(this, account) // expired promo coins are not spent
        if (cost > account.coins) throw ApiFailure(400, 4002, "not enough coins")
        account.coins -= cost
        PromotionRoutes.spendPromoCoins(account, cost)
        toBuy.forEach { account.purchasedEpisodes[it.id] = nextNo++ }
        if (cost > 0) account.coinHistory.add(-cost to "title $titleId")
        return cost
    }

    fun owns(account: Account?, episode: Episode) = episode.free || episode.price == 0 || (account != null && episode.id in account.purchasedEpisodes)

    @Synchronized
    fun saveReadHistory(account: Account, titleId: Long, episodeId: Long, readCfi: String, readCompleted: Boolean) {
        val episode = episode(episodeId)
        if (episode.titleId != titleId) throw ApiFailure(400, 4001, "episode not in title $titleId")
        account.readHistory.remove(titleId to episodeId)
        account.readHistory[titleId to episodeId] = ReadRecord(titleId, episodeId, readCfi, readCompleted, now())
    }

    @Synchronized
    fun addComment(account: Account, objectId: String, parent: Long, contents: String): Comment {
        if (contents.isBlank()) throw ApiFailure(400, 5001, "empty comment")
        if (parent != 0L && comments.none { it.commentNo == parent && !it.deleted }) throw ApiFailure(404, 5002, "no comment $parent")
        val comment = Comment(nextNo++, objectId, parent, contents.trim(), account.idNo, account.nickname ?: account.idNo, now())
        comments.add(comment)
        return comment
    }

    @Synchronized
    fun deleteComment(account: Account, commentNo: Long) {
        val comment = comments.firstOrNull { it.commentNo == commentNo && !it.deleted } ?: throw ApiFailure(404, 5002, "no comment $commentNo")
        if (comment.authorIdNo != account.idNo) throw ApiFailure(403, 5003, "not your comment")
        comment.deleted = true
    }

    /** Stores the user's score (1 to 10: the end page's five stars, doubled) for the episode and returns the episode's average. */
    @Synchronized
    fun rate(account: Account, episodeId: Long, score: Int): Float {
        episode(episodeId)
        if (score !in 1..10) throw ApiFailure(400, 4004, "score must be 1 to 10")
        val byUser = scores.getOrPut(episodeId) { HashMap() }
        byUser[account.idNo] = score
        return byUser.values.average().toFloat()
    }

    /** The episode's average score (0 while nobody rated it), and whether [account] rated it: the viewer's end page. */
    @Synchronized
    fun averageScore(episodeId: Long): Float = scores[episodeId]?.values?.average()?.toFloat() ?: 0f

    @Synchronized
    fun hasRated(account: Account, episodeId: Long): Boolean = scores[episodeId]?.containsKey(account.idNo) == true

    /** Moves a guest's subscriptions, purchases and read history to a signed-in account. */
    @Synchronized
    fun migrateGuest(guestIdNo: String, to: Account) {
        val guest = accounts[guestIdNo]?.takeIf { it.email == null } ?: throw ApiFailure(404, 2201, "no guest $guestIdNo")
        to.subscribed.addAll(guest.subscribed)
        guest.purchasedEpisodes.forEach { (k, v) -> to.purchasedEpisodes.putIfAbsent(k, v) }
        guest.readHistory.forEach { (k, v) -> to.readHistory.putIfAbsent(k, v) }
        accounts.remove(guestIdNo)
        sessions.values.removeAll { it == guestIdNo }
    }

    // core part: the push message log, as (message type, event)
    val messageLogs = ArrayList<Pair<String, String>>()

    @Synchronized
    fun logMessage(messageType: String, event: String) {
        messageLogs.add(messageType to event)
    }

    // title detail part: comment votes (SYMPATHY, ANTIPATHY or a *_CANCEL) and reports, one per user and comment
    val reports = ArrayList<Pair<Long, String>>()

    @Synchronized
    fun vote(account: Account, commentNo: Long, status: String): Comment {
        val comment = comments.firstOrNull { it.commentNo == commentNo && !it.deleted } ?: throw ApiFailure(404, 5002, "no comment $commentNo")
        when (status) {
            "SYMPATHY" -> comment.voters[account.idNo] = true
            "ANTIPATHY" -> comment.voters[account.idNo] = false
            "SYMPATHY_CANCEL", "ANTIPATHY_CANCEL" -> comment.voters.remove(account.idNo)
            else -> throw ApiFailure(400, 5004, "bad vote $status")
        }
        return comment
    }

    @Synchronized
    fun report(account: Account, commentNo: Long) {
        if (comments.none { it.commentNo == commentNo && !it.deleted }) throw ApiFailure(404, 5002, "no comment $commentNo")
        if (reports.none { it == commentNo to account.idNo }) reports += commentNo to account.idNo
    }

    // title detail part: the app's statistics events (WStat), each as its fields; who subscribes to a title
    val statEvents = ArrayList<Map<String, String>>()

    @Synchronized
    fun subscribers(titleId: Long): List<String> = accounts.values.filter { titleId in it.subscribed }.map { it.idNo }

    // --- account part: push settings, password mails, nickname and withdrawal ---
    val pushSettings = HashMap<String, Map<String, Boolean>>()
    val passwordMails = ArrayList<String>()

    /** Every account the server holds (guests included). */
    @get:Synchronized
    val allAccounts: List<Account> get() = accounts.values.toList()

    /** Whether [account] has a live session. */
    @Synchronized
    fun signedIn(account: Account) = account.idNo in sessions.values

    /** A reset or change mail goes to a registered address only. */
    @Synchronized
    fun sendPasswordMail(email: String?) {
        if (email == null || accounts.values.none { it.email.equals(email, ignoreCase = true) }) throw ApiFailure(404, 9004, "no account with this email")
        passwordMails += email
    }

    @Synchronized
    fun changeNickname(account: Account, nickname: String): String {
        if (nickname.isBlank() || nickname.length > 20) throw ApiFailure(400, 2101, "invalid nickname")
        if (accounts.values.any { it !== account && it.nickname == nickname }) throw ApiFailure(409, 2102, "nickname already used")
        account.nickname = nickname
        return nickname
    }

    /** Deletes the account and ends its sessions. */
    @Synchronized
    fun withdraw(account: Account) {
        accounts.remove(account.idNo)
        sessions.values.removeAll { it == account.idNo }
    }

    // account part: the coin shop closed (as for maintenance): while closed, its product list is refused
    @Volatile
    var coinShopClosed = false

    fun coinShop(): List<CoinProduct> {
        if (coinShopClosed) throw ApiFailure(503, 7001, "coin shop closed")
        return catalog.coinProducts
    }

    // account part: sign-in service users (provider code and the service's user) and session extension
    private val snsUsers = HashMap<Pair<String, String>, String>()

    /** Signs in the account of a sign-in service's user, made on its first sign-in (its terms not yet agreed). */
    @Synchronized
    fun snsLogin(provider: String, snsUser: String): Pair<Account, String> {
        if (snsUser.isBlank()) throw ApiFailure(401, 9101, "no sign-in token")
        val account = snsUsers[provider to snsUser]?.let { accounts[it] }
            ?: Account("S" + nextNo++, null, "", null, null, catalog.startCoins).also {
                accounts[it.idNo] = it
                snsUsers[provider to snsUser] = it.idNo
            }
        return account to newSession(account)
    }

    /** When each account agreed to the terms of use (email sign-ups agree on signing up). */
    val termsAgreedAt = HashMap<String, Long>()

    /** A session lasts a year from its last extension. */
    fun sessionExpiry(): Long = now() + 365L * 24 * 60 * 60 * 1000

    private fun newSession(account: Account): String = UUID.randomUUID().toString().also { sessions[it] = account.idNo }

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    // billing part: coin orders reserved before the store's purchase, credited once the store's receipt is confirmed.
    private val coinOrders = HashMap<String, Pair<Account, CoinProduct>>()
    private val confirmedTokens = HashSet<String>()

    @Synchronized
    fun reserveCoins(account: Account, productId: String): String {
        val product = (catalog.coinProducts + listOfNotNull(catalog.specialCoin?.product)).firstOrNull { it.id == productId } ?: throw ApiFailure(404, 4004, "no such coin product")
        val seq = "R" + nextNo++
        coinOrders[seq] = account to product
        return seq
    }

    /** Credits the order's coins when [paid] (the store) confirms the purchase token for its product; each token counts once. */
    @Synchronized
    fun confirmCoins(seq: String, productId: String, purchaseToken: String, paid: (String, String) -> Boolean): Account {
        val (account, product) = coinOrders[seq] ?: throw ApiFailure(404, 4005, "no such coin order")
        if (product.id != productId || purchaseToken in confirmedTokens || !paid(purchaseToken, productId)) {
            throw ApiFailure(402, 4003, "payment not confirmed by the store")
        }
        confirmedTokens += purchaseToken
        coinOrders.remove(seq)
        account.coins += product.coins
        account.coinHistory.add(product.coins to "coins ${product.id}")
        return account
    }
}
