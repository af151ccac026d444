// A stand-in for the SDK's backend, which can't be had here: a small HTTP server that answers
// every Enabl3Service call from per-token user state seeded from stubs/seed.json. Tests and an
// example host start it in-process and may change a user's state between calls; main() runs it
// on its own: `StubServerKt [port=8080] [seed=stubs/seed.json]`.
package stubs

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Wallet(var networkName: String, var walletAddress: String)
class MissionItem(var eventName: String, var status: String, var progress: Int, var goalValue: Int, var oncePerDay: Boolean)
class Mission(
    var id: String, var goalDueDate: String?, var rewardAmount: BigDecimal, var name: String, var renewable: Boolean,
    var durationDays: Int?, var totalProgressPercent: BigDecimal?, var imageUrl: String?, var items: MutableList<MissionItem>?
)
class Reward(var id: String, var name: String, var amount: BigDecimal, var imageUrl: String?)
class Hold(var days: Int, var rewardPercent: BigDecimal)

/** One user's server-side state; theme maps widget type to colour, features map code to enabled. */
class UserState(
    var operatorId: String, var userId: String, var operatorName: String, var operatorToken: String,
    var operatorTokenPrice: BigDecimal, var internalCurrencyName: String, var internalCurrencyRate: BigDecimal,
    var language: String, var firstVisitDate: String?, var referrerReferralRewardAmount: BigDecimal?,
    var inviteeReferralRewardAmount: BigDecimal?, var hasNewFriendsJoinedByReferral: Boolean, var level: Int,
    var widgetBalance: BigDecimal, var web3Balance: BigDecimal, var appCheck: Boolean, var transferPercent: BigDecimal,
    var theme: MutableMap<String, String>, var features: MutableMap<String, Boolean>, var wallet: Wallet?,
    var missions: MutableList<Mission>, var rewards: MutableList<Reward>,
    var holds: MutableList<Hold>, var activeHoldDays: MutableList<Int>
)

class Seed(val signatureKey: String, val serviceApiKey: String, val defaultNetwork: String, val users: Map<String, UserState>)

private class Fail(val code: Int, message: String) : Exception(message)
private class TransferBody(val amount: String?, val transferIn: Boolean)
private class SignatureBody(val signature: String?)
private object NoContent

private val INFO_FIELDS = ("operatorId userId operatorName operatorToken operatorTokenPrice internalCurrencyName " +
    "internalCurrencyRate language firstVisitDate referrerReferralRewardAmount inviteeReferralRewardAmount " +
    "hasNewFriendsJoinedByReferral level").split(" ")

class StubServer(seed: File = File("stubs/seed.json"), private val port: Int = 0) {
    private val gson = GsonBuilder().serializeNulls().create()
    val data: Seed = seed.reader().use { gson.fromJson(it, Seed::class.java) }
    val tokens: Set<String> get() = data.users.keys
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    val baseUrl: String get() = "http://localhost:${checkNotNull(server) { "not started" }.address.port}/"

    fun user(token: String): UserState = data.users[token] ?: throw NoSuchElementException("No user for token $token")

    fun start(): StubServer = apply {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        pool = Executors.newFixedThreadPool(4).also { s.executor = it }
        s.createContext("/", ::handle)
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    private val routes: Map<String, (UserState, Map<String, String>, String) -> Any> = mapOf(
        "GET widget/theme" to { u, _, _ -> mapOf("colors" to u.theme.map { (t, c) -> mapOf("type" to t, "color" to c) }) },
        "GET balance" to { u, q, _ -> amount(if (q["web3"].toBoolean()) u.web3Balance else u.widgetBalance) },
        "GET balance/widget" to { u, _, _ -> amount(u.widgetBalance) },
        "GET balance/web3" to { u, _, _ -> amount(u.web3Balance) },
        "GET user/info" to { u, _, _ -> info(u) },
        "GET user/features" to { u, _, _ -> u.features.map { (c, e) -> mapOf("code" to c, "enabled" to e) } },
        "POST user/first-visit" to { u, _, _ -> u.firstVisitDate = LocalDate.now().toString(); NoContent },
        "POST user/friends-seen" to { u, _, _ -> u.hasNewFriendsJoinedByReferral = false; NoContent },
        "GET app/check" to { u, _, _ -> value(u.appCheck) },
        "GET commissions" to { u, _, _ -> mapOf("transferPercent" to u.transferPercent) },
        "POST transfer" to { u, _, b -> transfer(u, b) },
        "GET wallet/exists" to { u, _, _ -> value(u.wallet != null) },
        "GET wallet" to { u, _, _ -> u.wallet ?: throw Fail(404, "No wallet") },
        "POST wallet" to { u, _, _ -> createWallet(u) },
        "GET missions" to { u, q, _ ->
            val limit = q["limit"]?.toIntOrNull()?.coerceAtLeast(0) ?: u.missions.size
            mapOf("total" to u.missions.size, "missions" to u.missions.take(limit))
        },
        "GET rewards" to { u, _, _ -> u.rewards },
        "GET holds/available" to { u, _, _ -> u.holds },
        "GET holds/active" to { u, _, _ -> u.holds.filter { it.days in u.activeHoldDays } },
        "POST moon/signature" to { _, _, b ->
            val text = parse<SignatureBody>(b)?.signature ?: throw Fail(400, "No signature text")
            mapOf("signature" to hmac(text))
        },
        "GET service/api-key" to { _, _, _ -> mapOf("apiKey" to data.serviceApiKey) },
    )

    private fun amount(a: BigDecimal) = mapOf("amount" to a)
    private fun value(v: Boolean) = mapOf("value" to v)

    private fun info(u: UserState) = gson.toJsonTree(u).asJsonObject.let { all ->
        INFO_FIELDS.associateWith { all[it] } + ("hasWeb3Wallet" to (u.wallet != null))
    }

    private fun transfer(u: UserState, body: String): Any {
        val t = parse<TransferBody>(body)
        val amount = t?.amount?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
        if (t == null || amount == null) throw Fail(400, "Enter an amount")
        if (!t.transferIn && u.wallet == null) throw Fail(400, "No wallet")
        if (amount > if (t.transferIn) u.web3Balance else u.widgetBalance) throw Fail(400, "Amount exceeds balance")
        val net = amount - amount * u.transferPercent.movePointLeft(2)
        if (t.transferIn) {
            u.web3Balance -= amount; u.widgetBalance += net
        } else {
            u.widgetBalance -= amount; u.web3Balance += net
        }
        return NoContent
    }

    private fun createWallet(u: UserState): Wallet {
        if (u.wallet != null) throw Fail(409, "Wallet exists")
        val hash = MessageDigest.getInstance("SHA-256").digest(u.userId.toByteArray()).hex()
        return Wallet(data.defaultNetwork, "0x" + hash.take(40)).also { u.wallet = it }
    }

    private fun hmac(text: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(data.signatureKey.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray()).hex()
    }

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    private inline fun <reified T> parse(body: String): T? = runCatching { gson.fromJson(body, T::class.java) }.getOrNull()

    private fun handle(x: HttpExchange) {
        val (code, out) = try {
            val path = x.requestURI.path.trim('/')
            val route = routes["${x.requestMethod} $path"] ?: throw Fail(404, "No endpoint ${x.requestMethod} /$path")
            val token = x.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val user = token?.let(data.users::get) ?: throw Fail(401, "Unknown token")
            val query = x.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val body = x.requestBody.readBytes().decodeToString()
            val result = synchronized(this) { route(user, query, body) }
            if (result === NoContent) 204 to null else 200 to result
        } catch (e: Fail) {
            e.code to mapOf("message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("message" to e.toString())
        }
        if (out == null) {
            x.sendResponseHeaders(code, -1)
        } else {
            val bytes = gson.toJson(out).toByteArray()
            x.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            x.sendResponseHeaders(code, bytes.size.toLong())
            x.responseBody.write(bytes)
        }
        x.close()
    }
}

fun main(args: Array<String>) {
    val server = StubServer(File(args.getOrElse(1) { "stubs/seed.json" }), args.getOrNull(0)?.toInt() ?: 8080).start()
    println("Enabl3 stub backend at ${server.baseUrl}, tokens: ${server.tokens.joinToString()}")
}
