// Stand-in API server (tests and the start command): serves every ApiService call on 127.0.0.1 from state seeded by stubs/server/seed.json.
package com.evnelia.stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.Instant
import java.util.concurrent.Executors

/**
 * The app's API server, in process. `start()` binds 127.0.0.1 at a free port (or the one given);
 * point ApiSettings.baseUrl / paysafeBaseUrl at [baseUrl] / [paysafeBaseUrl] before the app builds Retrofit.
 * Seed: [seedFile], else -Devnelia.stub.seed, else stubs/server/seed.json found from the working
 * directory or the build output upwards, else a "seed.json" resource.
 */
class ApiStubServer(private val port: Int = 0, private val seedFile: File? = null) : AutoCloseable {

    private var http: HttpServer? = null
    internal lateinit var store: StubStore
    private val routes = Routes(this)
    private val log = ArrayList<String>()

    val baseUrl: String get() = "http://127.0.0.1:${http?.address?.port ?: error("not started")}/"
    val paysafeBaseUrl: String get() = baseUrl + "paysafe/"

    // ---- hooks for tests

    /** The password issued by the last password reset. */
    val lastResetPassword: String? get() = store.lastResetPassword

    /** Orders move one step on each read after the first unless this is cleared; [advanceOrder] always works. */
    var autoAdvanceOrders: Boolean
        get() = store.autoAdvanceOrders
        set(value) { store.autoAdvanceOrders = value }

    /** The clock opening hours, pre-order slots and rule dates are judged by. */
    var clock: Clock
        get() = store.clock
        set(value) { store.clock = value }

    /** Publishes an application version (newest first in answers). */
    fun addApplicationVersion(versionId: String, forceUpdate: Boolean = false, applicationId: String = "com.evnelia", versionType: Int = 0,
                              applicationUpdateUrl: String = "https://play.google.com/store/apps/details?id=$applicationId") = synchronized(store) {
        store.applicationVersions += obj("id" to store.newId(), "applicationId" to applicationId, "versionType" to versionType,
            "versionId" to versionId, "forceUpdate" to forceUpdate, "applicationUpdateUrl" to applicationUpdateUrl)
    }

    /** Moves the order one step on; answers its new confirmation status. */
    fun advanceOrder(orderId: Int): String? = synchronized(store) { store.orderById(orderId)?.let { store.advance(it) } }

    /** Sets the order's confirmation status (e.g. "REJECTED" with a message). */
    fun setOrderStatus(orderId: Int, status: String, message: String? = null) = synchronized(store) {
        store.orderById(orderId)?.let { it["orderConfirmationStatus"] = status; if (message != null) it["orderConfirmationStatusMessage"] = message }
    }

    /** Sets one of the company's own workflow settings (channel ALL), e.g. default_view = store_listing; read by the app at start. */
    fun setWorkFlowSetting(key: String, value: String) = synchronized(store) {
        @Suppress("UNCHECKED_CAST")
        val params = store.company.objs("workFlowSettings").first { it.str("channel") == "ALL" }["workFlowSettingParams"] as MutableList<Any?>
        val param = params.filterIsInstance<Obj>().firstOrNull { it.str("key") == key }
        if (param != null) param["value"] = value else params += obj("key" to key, "value" to value)
    }

    /** Takes a branch off line (or back). */
    fun setBranchOffline(branchId: Int, offline: Boolean) = synchronized(store) { store.branch(branchId)?.set("offline", offline) }

    /** Copies of the stored order / customer, for assertions. */
    fun order(orderId: Int): Map<String, Any?>? = synchronized(store) { store.orderById(orderId)?.let { Json.copyObj(it) } }
    fun customer(email: String): Map<String, Any?>? = synchronized(store) { store.customerByEmail(email)?.let { store.customerView(it) } }

    /** "METHOD path" of every request served, oldest first. */
    val requests: List<String> get() = synchronized(log) { ArrayList(log) }

    // ---- life cycle

    fun start(): ApiStubServer {
        check(http == null) { "already started" }
        @Suppress("UNCHECKED_CAST")
        store = StubStore(Json.parse(readSeed()) as Obj)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.createContext("/") { exchange -> serve(exchange) }
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "api-stub-server").apply { isDaemon = true } }
        server.start()
        http = server
        return this
    }

    override fun close() {
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        http = null
    }

    private fun readSeed(): String {
        val candidates = ArrayList<File>()
        seedFile?.let { candidates += it }
        System.getProperty("evnelia.stub.seed")?.let { candidates += File(it) }
        fun upwards(start: File?) {
            var dir = start?.absoluteFile
            while (dir != null) { candidates += File(dir, "stubs/server/seed.json"); dir = dir.parentFile }
        }
        upwards(File(System.getProperty("user.dir")))
        upwards(try { File(ApiStubServer::class.java.protectionDomain.codeSource.location.toURI()) } catch (e: Exception) { null })
        candidates.firstOrNull { it.isFile }?.let { return it.readText() }
        ApiStubServer::class.java.getResourceAsStream("/seed.json")?.use { return it.readBytes().decodeToString() }
        error("seed.json not found (looked at ${candidates.joinToString()})")
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/')
        val segments = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val bodyText = exchange.requestBody.readBytes().decodeToString()
        val params = LinkedHashMap<String, String>()
        fun addForm(text: String?) = text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8").lowercase()
            params[k] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        addForm(exchange.requestURI.rawQuery)
        val form = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        if (form) addForm(bodyText)
        val call = Call(exchange.requestMethod.uppercase(), segments, params, exchange.requestHeaders.getFirst("U-Token"),
            exchange.requestHeaders.getFirst("Authorization"), if (form) "" else bodyText)
        synchronized(log) { log += "${call.method} /${segments.joinToString("/")}" }
        val reply = try {
            synchronized(store) { routes.handle(call) }
        } catch (e: ApiException) {
            error(e.status, e.message ?: "", e.detail, path)
        } catch (e: Exception) {
            error(if (e is IllegalStateException || e is IllegalArgumentException || e is ClassCastException) 400 else 500,
                e.message ?: e.javaClass.simpleName, null, path)
        }
        val bytes = (reply.text ?: Json.write(reply.body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.text != null) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun error(status: Int, message: String, detail: String?, path: String) = Reply(status, obj(
        "timestamp" to Instant.now(store.clock).toString(), "status" to status, "error" to reason(status),
        "message" to message, "detail" to (detail ?: message), "path" to "/$path"))

    private fun reason(status: Int) = when (status) {
        400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; 409 -> "Conflict"
        422 -> "Unprocessable Entity"; else -> "Internal Server Error"
    }

    companion object {
        /** Starts the server alone: `ApiStubServer [port] [seed.json]`; prints its URL and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiStubServer(args.getOrNull(0)?.toIntOrNull() ?: 0, args.getOrNull(1)?.let { File(it) }).start()
            println("API stand-in server: ${server.baseUrl} (Paysafe: ${server.paysafeBaseUrl})")
            Runtime.getRuntime().addShutdownHook(Thread { server.close() })
            Thread.currentThread().join()
        }
    }
}

/** One request: method, decoded path segments, query and form parameters (names lower-cased), session token, body. */
class Call(val method: String, val segments: List<String>, private val params: Map<String, String>, val token: String?,
           val authorization: String?, private val bodyText: String) {
    val body: Any? by lazy { Json.parse(bodyText) }
    fun bodyObj(): Obj = body as? Obj ?: throw ApiException(400, "A JSON object body is expected")
    fun param(name: String): String? = params[name.lowercase()]?.takeIf { it.isNotEmpty() }
    fun intParam(name: String): Int? = param(name)?.trim()?.toIntOrNull()
    fun doubleParam(name: String): Double? = param(name)?.trim()?.toDoubleOrNull()
    fun has(name: String) = params.containsKey(name.lowercase())
}

class Reply(val status: Int, val body: Any?, val text: String? = null, val headers: Map<String, String> = emptyMap())
