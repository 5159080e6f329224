// Stand-in API server (tests and the start command): in-memory state seeded from stubs/server/seed.json and the rules it applies.
package com.evnelia.stub.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Base64
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** An answer other than 2xx: the status and the message the app shows. */
class ApiException(val status: Int, message: String, val detail: String? = null) : RuntimeException(message)

class StubStore(seed: Obj) {

    @Volatile var clock: Clock = Clock.systemDefaultZone()

    val company: Obj = seed.obj("company") ?: error("seed: company missing")
    val businessCategories = seed.objs("businessCategories")
    val businessSubCategories = seed.objs("businessSubCategories")
    val branches = seed.objs("branches")
    val menus = seed.objs("menus")
    val reviews = seed.objs("reviews")
    val customers = ArrayList<Obj>()
    val orders = seed.objs("orders")
    val applicationVersions = seed.objs("applicationVersions")
    private val geocoding: Obj = seed.obj("geocoding") ?: LinkedHashMap()
    private val paysafe: Obj = seed.obj("_paysafe") ?: LinkedHashMap()
    private val settings: Obj = seed.obj("_settings") ?: LinkedHashMap()
    private val sequence: Obj = seed.obj("transactionSequence") ?: obj("prefix" to "", "next" to BigDecimal(1))

    /** session token -> customer id (null for a guest session) */
    val sessions = HashMap<String, Int?>()
    val resetTokens = ArrayList<Obj>()
    val idempotencyKeys = ArrayList<Obj>()
    val stripeUsers = seed.obj("stripe")?.objs("users") ?: ArrayList()
    val stripeCustomers = seed.obj("stripe")?.objs("customers") ?: ArrayList()   // each with "_customerId"
    val stripePaymentMethods = seed.obj("stripe")?.objs("paymentMethods") ?: ArrayList()   // each with "_stripeCustomerId"
    val paymentIntents = ArrayList<Obj>()
    val checkoutInstruments = seed.objs("checkoutInstruments")
    val checkoutPayments = ArrayList<Obj>()
    val paysafeAuthentications = ArrayList<Obj>()
    /** slot key -> bookings (customerId, confirmed, held until) */
    private val slotBookings = HashMap<String, MutableList<SlotBooking>>()
    private val slotIds = HashMap<String, Int>()
    private val slotKeys = HashMap<Int, String>()
    private val orderReads = HashMap<Int, Int>()
    /** session token -> "branchId|orderType" of the pre-order sessions it last asked for */
    val slotContext = HashMap<String, String>()

    @Volatile var lastResetPassword: String? = null
    @Volatile var autoAdvanceOrders = true

    private val random = SecureRandom()
    private var nextId = 200000

    init {
        seed.objs("customers").forEach { c ->
            val password = c.remove("password")?.toString()
            if (password != null) setPassword(c, password)
            c.objs("addresses").forEach { a -> a["customerId"] = c["id"]; a.objs("addressFields").forEach { it["addressId"] = a["id"] } }
            customers.add(c)
        }
        branches.forEach { b ->
            b.objs("deliveryZones").forEach { it["branchId"] = b["id"] }
            b.objs("paymentMethods").forEach { it["branchId"] = b["id"] }
        }
        menus.forEach { m -> forEachProduct(m) { c, p -> p["categoryId"] = c["id"]; p["hasOptionGroups"] = p.objs("optionGroups").isNotEmpty(); linkOptions(p) } }
        val maxId = (customers.mapNotNull { it.int("id") } + orders.mapNotNull { it.int("id") } + reviews.mapNotNull { it.int("id") }).maxOrNull() ?: 0
        nextId = maxOf(nextId, maxId + 1)
    }

    fun newId(): Int = nextId++

    fun newToken(prefix: String, bytes: Int = 18): String {
        val b = ByteArray(bytes).also { random.nextBytes(it) }
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    }

    private fun setting(name: String, default: Int) = settings.int(name) ?: default

    // ------------------------------------------------------------------ customers and sessions

    fun setPassword(customer: Obj, password: String) {
        val salt = newToken("", 12)
        customer["_salt"] = salt
        customer["_passwordHash"] = hash(salt, password)
    }

    fun passwordMatches(customer: Obj, password: String?): Boolean =
        password != null && customer["_passwordHash"] == hash(customer.str("_salt") ?: "", password)

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    fun customerById(id: Int?): Obj? = customers.firstOrNull { it.int("id") == id }

    fun customerByEmail(email: String?): Obj? =
        if (email.isNullOrBlank()) null else customers.firstOrNull { it.str("email").equals(email.trim(), ignoreCase = true) }

    /** The customer as the app sees it: no password material, live addresses only. */
    fun customerView(c: Obj): Obj {
        val view = Json.copyObj(c)
        view.remove("password"); view.remove("salt")
        view["addresses"] = c.objs("addresses").filter { !it.bool("archive") }.map { Json.copy(it) }
        return view
    }

    fun openSession(customerId: Int?): String = newToken("ut_").also { sessions[it] = customerId }

    fun generatePassword(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"
        return (1..10).map { letters[random.nextInt(letters.length)] }.joinToString("")
    }

    // ------------------------------------------------------------------ branches: hours, status, view

    fun branch(id: Int?): Obj? = branches.firstOrNull { it.int("id") == id }

    fun zoneOf(branch: Obj): ZoneId = try { ZoneId.of(branch.str("timeZone") ?: "Europe/London") } catch (e: Exception) { ZoneId.of("Europe/London") }

    fun now(branch: Obj): ZonedDateTime = ZonedDateTime.now(clock).withZoneSameInstant(zoneOf(branch))

    /** Sunday = 1 ... Saturday = 7, as the app's opening times count days. */
    private fun dayNumber(date: LocalDate) = date.dayOfWeek.value % 7 + 1

    private fun minutes(hhmm: String): Int = hhmm.split(":").let { it[0].trim().toInt() * 60 + it[1].trim().toInt() }

    /** Opening intervals [from, to) in minutes of the day for one order type on one date. */
    private fun intervals(branch: Obj, orderType: String, date: LocalDate): List<IntRange> =
        branch.objs("_openingHours")
            .filter { h -> h.list("orderTypes").any { it.toString() == orderType } && h.list("days").any { (it as? Number)?.toInt() == dayNumber(date) } }
            .map { minutes(it.str("from")!!) until minutes(it.str("to")!!) }
            .sortedBy { it.first }

    /** Minutes from [at] until the order type closes, following opening that runs on past midnight; null when closed. */
    fun minutesUntilClose(branch: Obj, orderType: String, at: ZonedDateTime): Int? {
        var date = at.toLocalDate()
        var minute = at.hour * 60 + at.minute
        var total = 0
        for (day in 0..7) {
            val open = intervals(branch, orderType, date).firstOrNull { minute in it } ?: return if (day == 0) null else total
            total += open.last + 1 - minute
            if (open.last + 1 < 24 * 60) return total
            date = date.plusDays(1); minute = 0
        }
        return total
    }

    fun service(branch: Obj, orderType: String?): Obj? = branch.objs("services").firstOrNull { it.str("orderType") == orderType }

    fun openForAsap(branch: Obj, orderType: String, at: ZonedDateTime = now(branch)): Boolean {
        val service = service(branch, orderType) ?: return false
        val left = minutesUntilClose(branch, orderType, at) ?: return false
        return left > (service.int("minsBeforeClose") ?: 0)
    }

    private fun metaName(orderType: String) = when (orderType) {
        "CURB-SIDE" -> "CurbSide"
        else -> orderType.lowercase().replaceFirstChar { it.uppercase() }
    }

    /** The flags the app reads to tell OPEN / PREORDER / CLOSE, worked out from the hours and the clock. */
    private fun locationMetaDatas(branch: Obj): List<Obj> {
        val id = branch["id"]
        val online = branch.bool("active") && !branch.bool("offline") && !branch.bool("archive")
        val list = ArrayList<Obj>()
        var anyAsap = false; var anyAsapOnline = false; var anyLater = false; var anyLaterOnline = false
        branch.objs("services").forEach { s ->
            val type = s.str("orderType") ?: return@forEach
            val name = metaName(type)
            val asap = openForAsap(branch, type)
            val asapOnline = online && s.bool("orderForNow")
            val later = s.bool("hasPreOrdering") && preOrderSessions(branch, type).isNotEmpty()
            val laterOnline = online && s.bool("hasPreOrdering")
            anyAsap = anyAsap || asap; anyAsapOnline = anyAsapOnline || asapOnline
            anyLater = anyLater || later; anyLaterOnline = anyLaterOnline || laterOnline
            list += meta(id, "now${name}OpenForASAP", asap)
            list += meta(id, "${name.replaceFirstChar { it.lowercase() }}OnlineForASAP", asapOnline)
            list += meta(id, "now${name}OpenForPreOrdering", later)
            list += meta(id, "${name.replaceFirstChar { it.lowercase() }}OnlineForPreOrdering", laterOnline)
        }
        list += meta(id, "nowBranchOpenForASAP", anyAsap)
        list += meta(id, "branchOnlineForASAP", anyAsapOnline)
        list += meta(id, "nowBranchOpenForPreOrdering", anyLater)
        list += meta(id, "branchOnlineForPreOrdering", anyLaterOnline)
        return list
    }

    private fun meta(branchId: Any?, name: String, value: Boolean) = obj("branchId" to branchId, "paramName" to name, "paramValue" to value.toString())

    fun branchStatus(branch: Obj): String {
        val flags = locationMetaDatas(branch).associate { it.str("paramName") to (it.str("paramValue") == "true") }
        if (!branch.bool("active") || branch.bool("offline") || branch.bool("archive")) return "OFFLINE"
        return when {
            flags["nowBranchOpenForASAP"] == true && flags["branchOnlineForASAP"] == true -> "OPEN"
            flags["nowBranchOpenForPreOrdering"] == true && flags["branchOnlineForPreOrdering"] == true -> "PREORDER"
            else -> "CLOSE"
        }
    }

    private fun dayOpeningTimes(branch: Obj): List<Obj> {
        val out = ArrayList<Obj>()
        branch.objs("services").mapNotNull { it.str("orderType") }.forEach { type ->
            (1..7).forEach { day ->
                val slots = branch.objs("_openingHours")
                    .filter { h -> h.list("orderTypes").any { it.toString() == type } && h.list("days").any { (it as? Number)?.toInt() == day } }
                    .map { h ->
                        val from = minutes(h.str("from")!!); val to = minutes(h.str("to")!!).coerceAtMost(24 * 60 - 1)
                        obj("startHour" to from / 60, "startMinute" to from % 60, "closingHour" to to / 60, "closingMinute" to to % 60)
                    }
                if (slots.isNotEmpty()) out += obj("branchId" to branch["id"], "orderType" to type, "day" to day, "dayTimeSlots" to slots)
            }
        }
        return out
    }

    private fun enabledReviews(branchId: Int?) = reviews.filter { it.int("branchId") == branchId && it.str("status") == "ENABLED" }

    /** The branch as the app gets it: computed status, hours, ratings and categories, minus the excluded fields. */
    fun branchView(branch: Obj, exclude: Set<String> = emptySet()): Obj {
        val view = Json.copyObj(branch)
        val id = branch.int("id")
        val services = view.objs("services")
        services.forEach { s ->
            s["branchId"] = id
            s["active"] = true
            s["servingNow"] = openForAsap(branch, s.str("orderType") ?: "")
        }
        view["locationMetaDatas"] = locationMetaDatas(branch)
        view["branchStatus"] = branchStatus(branch)
        view["dayOpeningTimes"] = dayOpeningTimes(branch)
        val enabled = enabledReviews(id)
        view["reviewCount"] = enabled.size
        view["reviewScore"] = if (enabled.isEmpty()) BigDecimal.ZERO else
            enabled.map { r -> listOf("foodQuality", "deliveryService", "valueForMoney").map { r.dec(it) ?: BigDecimal.ZERO }.reduce(BigDecimal::add) }
                .reduce(BigDecimal::add).divide(BigDecimal(enabled.size * 3), 1, RoundingMode.HALF_UP)
        val subIds = branch.list("businessSubCategoryIds").mapNotNull { (it as? Number)?.toInt() }
        view["businessSubCategories"] = businessSubCategories.filter { it.int("id") in subIds }.map { Json.copy(it) }
        view.remove("businessSubCategoryIds")
        listOf("taxes", "orderDiscountRules", "promoCodeDiscountRules", "blockedPhoneRules").forEach { k -> view.objs(k).forEach { it["branchId"] = id } }
        return excludeFields(view, exclude)
    }

    /** excludeFields: listed names are dropped wherever they occur; "all" drops every nested list. */
    fun excludeFields(value: Obj, exclude: Set<String>): Obj {
        if (exclude.isEmpty()) return value
        fun strip(o: Any?, top: Boolean) {
            when (o) {
                is MutableMap<*, *> -> {
                    @Suppress("UNCHECKED_CAST") val m = o as Obj
                    m.keys.toList().forEach { k ->
                        if (k.lowercase() in exclude || ("all" in exclude && top && m[k] is List<*>)) m.remove(k) else strip(m[k], false)
                    }
                }
                is List<*> -> o.forEach { strip(it, false) }
            }
        }
        strip(value, true)
        return value
    }

    fun branchSubCategoryIds(branch: Obj) = branch.list("businessSubCategoryIds").mapNotNull { (it as? Number)?.toInt() }

    fun branchCategoryIds(branch: Obj) = businessSubCategories.filter { it.int("id") in branchSubCategoryIds(branch) }.mapNotNull { it.int("businessCategoryId") }.toSet()

    fun isLive(branch: Obj) = branch.bool("active") && !branch.bool("archive")

    // ------------------------------------------------------------------ delivery zones and geography

    fun deliveryZoneType(): String = company.str("deliveryZoneType") ?: "RADIUS_MILES"

    fun branchLatLng(branch: Obj): Pair<Double, Double>? {
        val lat = branch.str("latitude")?.toDoubleOrNull() ?: return null
        val lng = branch.str("longitude")?.toDoubleOrNull() ?: return null
        return lat to lng
    }

    private fun distanceKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = 6371.0088
        val dLat = Math.toRadians(b.first - a.first); val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(h))
    }

    fun distanceMiles(branch: Obj, lat: Double, lng: Double): Double? = branchLatLng(branch)?.let { distanceKm(it, lat to lng) / 1.609344 }

    private fun inPolygon(polygon: List<Any?>, lat: Double, lng: Double): Boolean {
        val pts = polygon.mapNotNull { p -> (p as? List<*>)?.let { (it[0] as Number).toDouble() to (it[1] as Number).toDouble() } }
        var inside = false
        var j = pts.size - 1
        for (i in pts.indices) {
            val (yi, xi) = pts[i]; val (yj, xj) = pts[j]
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    class ZoneQuery(val type: String, val lat: Double?, val lng: Double?, val zipcode: String?, val zipcode2: String?, val cities: List<String>, val areas: List<String>)

    /** The branch's zones that cover the place asked about, nearest band first. */
    fun zonesFor(branch: Obj, q: ZoneQuery): List<Obj> {
        val zones = branch.objs("deliveryZones")
        return when (q.type) {
            "RADIUS_MILES", "RADIUS_KILOMETRES", "RADIUS" -> {
                if (q.lat == null || q.lng == null) return emptyList()
                val miles = distanceMiles(branch, q.lat, q.lng) ?: return emptyList()
                val d = if (q.type == "RADIUS_KILOMETRES") miles * 1.609344 else miles
                zones.filter { (it.dec("_radius")?.toDouble() ?: -1.0) >= d }.sortedBy { it.dec("_radius") }
            }
            "POLYGON", "CITYPOLYGON" -> {
                if (q.lat == null || q.lng == null) return emptyList()
                zones.filter { z -> (z["_polygon"] as? List<*>)?.let { inPolygon(it, q.lat, q.lng) } == true }
            }
            "ZIPCODE" -> zones.filter { z -> q.zipcode != null && normalisePostCode(z.str("zipCode")) == normalisePostCode(q.zipcode) }
            "ZIPCODE2" -> {
                val out = outwardCode(q.zipcode2 ?: q.zipcode)
                zones.filter { z -> out != null && z.str("firstPartZipCode")?.uppercase()?.trim() == out }
            }
            "CITYAREA" -> zones.filter { z ->
                q.cities.any { it.equals(z.str("city"), true) } && (z.str("area") == null || q.areas.any { it.equals(z.str("area"), true) })
            }
            else -> emptyList()
        }
    }

    fun normalisePostCode(code: String?): String? = code?.replace(Regex("\\s"), "")?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }

    /** UK outward code: the post code without its last three characters. */
    fun outwardCode(code: String?): String? = normalisePostCode(code)?.let { if (it.length > 3) it.dropLast(3) else it }

    private val postCodeRules = mapOf(
        "GB" to Regex("^(GIR0AA|[A-Z]{1,2}[0-9][A-Z0-9]?[0-9][ABD-HJLNP-UW-Z]{2})$"),
        "US" to Regex("^[0-9]{5}([0-9]{4})?$"),
        "FR" to Regex("^[0-9]{5}$"),
        "DE" to Regex("^[0-9]{5}$"),
        "IE" to Regex("^[ACDEFHKNPRTVWXY][0-9][0-9W][0-9ACDEFHKNPRTVWXY]{4}$"),
        "NL" to Regex("^[1-9][0-9]{3}[A-Z]{2}$")
    )

    fun isFullPostCode(postCode: String?, country: String?): Boolean {
        val code = normalisePostCode(postCode) ?: return false
        val rule = postCodeRules[country?.uppercase(Locale.ROOT) ?: "GB"] ?: return code.length >= 3
        return rule.matches(code)
    }

    /** Geocoding in Google's JSON: an exact post code, a partial match on its district, or no result. */
    fun geocode(address: String?): Obj {
        // Only the text before the first comma is read, and it is read as a post code. Any other
        // address text gets ZERO_RESULTS here, and blank text gets INVALID_REQUEST. The Google
        // Geocoding API instead geocodes the whole free-form address.
        val code = normalisePostCode(address?.substringBefore(','))
            ?: return obj("status" to "INVALID_REQUEST", "results" to emptyList<Any>(), "error_message" to "Invalid request. Missing the 'address' parameter.")
        val exact = geocoding.obj(code)
        val partial = if (exact == null) geocoding.entries.firstOrNull { outwardCode(it.key) == outwardCode(code) && isFullPostCode(code, "GB") } else null
        val hit = exact ?: partial?.value as? Obj ?: return obj("status" to "ZERO_RESULTS", "results" to emptyList<Any>())
        val formatted = if (exact != null) code.dropLast(3) + " " + code.takeLast(3) else outwardCode(code)!!
        // The country component is always United Kingdom (GB) in this stub, whatever the code,
        // unlike the Google Geocoding API, which returns the country the address lies in.
        val components = listOfNotNull(
            hit.str("route")?.let { obj("long_name" to it, "short_name" to it, "types" to listOf("route")) },
            hit.str("locality")?.let { obj("long_name" to it, "short_name" to it, "types" to listOf("locality", "political")) },
            obj("long_name" to formatted, "short_name" to formatted, "types" to listOf("postal_code")),
            obj("long_name" to "United Kingdom", "short_name" to "GB", "types" to listOf("country", "political"))
        )
        // In this stub, location_type is always APPROXIMATE and place_id is built from the post
        // code. Google reports the precision it actually reached, such as ROOFTOP or
        // GEOMETRIC_CENTER, and returns an opaque place identifier.
        val result = obj(
            "address_components" to components,
            "formatted_address" to listOfNotNull(hit.str("route"), hit.str("locality"), formatted, "UK").joinToString(", "),
            "geometry" to obj("location" to obj("lat" to hit["lat"], "lng" to hit["lng"]), "location_type" to "APPROXIMATE"),
            "place_id" to "stub-$code",
            "types" to listOf("postal_code")
        )
        if (exact == null) result["partial_match"] = true
        return obj("status" to "OK", "results" to listOf(result))
    }

    // ------------------------------------------------------------------ menus

    private fun forEachProduct(menu: Obj, block: (Obj, Obj) -> Unit) =
        menu.objs("categories").forEach { c -> c.objs("products").forEach { p -> block(c, p) } }

    private fun linkOptions(owner: Obj) {
        owner.putIfAbsent("optionGroups", ArrayList<Any?>())
        owner.objs("optionGroups").forEach { g ->
            g.objs("options").forEach { o -> o["optionGroupId"] = g["id"]; o["hasOptionGroups"] = o.objs("optionGroups").isNotEmpty(); linkOptions(o) }
        }
    }

    fun product(id: Int?): Obj? {
        menus.forEach { m -> m.objs("categories").forEach { c -> c.objs("products").firstOrNull { it.int("id") == id }?.let { return it } } }
        return null
    }

    fun option(id: Int?): Obj? {
        fun find(owner: Obj): Obj? {
            owner.objs("optionGroups").forEach { g ->
                g.objs("options").forEach { o -> if (o.int("id") == id) return o; find(o)?.let { return it } }
            }
            return null
        }
        menus.forEach { m -> m.objs("categories").forEach { c -> c.objs("products").forEach { p -> find(p)?.let { return it } } } }
        return null
    }

    // ------------------------------------------------------------------ pre-order sessions and slots

    private class SlotBooking(val customerId: Int, var confirmed: Boolean, var heldUntil: ZonedDateTime)

    private fun slotKey(branchId: Int, orderType: String, dateAndTime: String) = "$branchId|$orderType|$dateAndTime"

    private fun slotId(key: String): Int = slotIds.getOrPut(key) { (slotIds.size + 1).also { slotKeys[it] = key } }

    private fun taken(key: String, exceptCustomer: Int?, at: ZonedDateTime): Int =
        slotBookings[key].orEmpty().count { it.customerId != exceptCustomer && (it.confirmed || it.heldUntil.isAfter(at)) }

    private val dayFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    /** Slot start times open for pre-ordering, per date, from the hours, the lead time and the bookings. */
    private fun slotTimes(branch: Obj, orderType: String): Map<LocalDate, List<ZonedDateTime>> {
        val service = service(branch, orderType) ?: return emptyMap()
        if (!service.bool("hasPreOrdering")) return emptyMap()
        val pre = branch.obj("_preOrder") ?: return emptyMap()
        val now = now(branch)
        val step = pre.int("slotMinutes") ?: 30
        val earliest = now.plusMinutes((pre.int("leadMinutes") ?: 30).toLong())
        val capacity = pre.int("capacity") ?: 1
        val stopBefore = service.int("minsBeforeClose") ?: 0
        val out = LinkedHashMap<LocalDate, List<ZonedDateTime>>()
        for (d in 0 until (pre.int("days") ?: 1)) {
            val date = now.toLocalDate().plusDays(d.toLong())
            val times = ArrayList<ZonedDateTime>()
            intervals(branch, orderType, date).forEach { range ->
                var m = (range.first + step - 1) / step * step
                while (m <= range.last + 1 - stopBefore && m < 24 * 60) {
                    val t = date.atStartOfDay(zoneOf(branch)).plusMinutes(m.toLong())
                    val key = slotKey(branch.int("id")!!, orderType, t.format(dayFormat) + " " + t.format(timeFormat))
                    if (!t.isBefore(earliest) && taken(key, null, now) < capacity) times += t
                    m += step
                }
            }
            if (times.isNotEmpty()) out[date] = times
        }
        return out
    }

    private fun tigerTime(t: ZonedDateTime) = obj(
        "date" to t.format(dayFormat), "dateTime" to t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
        "day" to t.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH).lowercase(), "dayNumerical" to dayNumber(t.toLocalDate()),
        "hours" to "%02d".format(t.hour), "minutes" to "%02d".format(t.minute), "month" to "%02d".format(t.monthValue),
        "year" to t.year.toString(), "time" to t.format(timeFormat), "timeZoneID" to t.zone.id,
        "week" to t.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR).toString()
    )

    fun preOrderSessions(branch: Obj, orderType: String): List<Obj> {
        val branchId = branch.int("id")!!
        return slotTimes(branch, orderType).map { (date, times) ->
            val sessionId = branchId * 1000 + (date.toEpochDay() % 1000).toInt()
            val slots = times.map { t ->
                val dateAndTime = t.format(dayFormat) + " " + t.format(timeFormat)
                val key = slotKey(branchId, orderType, dateAndTime)
                obj("id" to slotId(key), "preOrderSessionId" to sessionId, "branchId" to branchId, "orderType" to orderType,
                    "timeSlot" to t.format(timeFormat), "dateAndTimeSlot" to dateAndTime)
            }
            obj("id" to sessionId, "branchId" to branchId, "orderType" to orderType, "date" to date.format(dayFormat),
                "day" to date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH).lowercase(),
                "sessionStart" to tigerTime(times.first()), "sessionEnd" to tigerTime(times.last()), "preOrderTimeSlots" to slots)
        }
    }

    /** The slot a request names: by its id, else by its date-and-time within the branch and order type last asked about. */
    private fun resolveSlot(slot: Obj, context: String?): Triple<Obj, String, String>? {
        val key = slot.int("id")?.let { slotKeys[it] }
            ?: slot.str("dateAndTimeSlot")?.let { dt ->
                val b = slot.int("branchId"); val t = slot.str("orderType")
                val keys = slotKeys.values.filter { k -> k.endsWith("|$dt") && (b == null || k.startsWith("$b|")) && (t == null || k.split("|")[1] == t) }
                keys.firstOrNull { context != null && it.startsWith("$context|") } ?: keys.firstOrNull()
            } ?: return null
        val (b, type, dateAndTime) = key.split("|")
        val branch = branch(b.toInt()) ?: return null
        return Triple(branch, type, dateAndTime)
    }

    private fun slotStillOffered(branch: Obj, type: String, dateAndTime: String, customerId: Int): Boolean {
        val pre = branch.obj("_preOrder") ?: return false
        val key = slotKey(branch.int("id")!!, type, dateAndTime)
        val now = now(branch)
        val start = LocalDateTime.parse(dateAndTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(zoneOf(branch))
        return start.isAfter(now) && taken(key, customerId, now) < (pre.int("capacity") ?: 1)
    }

    /** Holds the slot for the customer (one hold each) while there is room. */
    fun bookSlot(customerId: Int, slot: Obj, context: String?): Boolean {
        val (branch, type, dateAndTime) = resolveSlot(slot, context) ?: return false
        val key = slotKey(branch.int("id")!!, type, dateAndTime)
        val now = now(branch)
        slotBookings.values.forEach { list -> list.removeAll { it.customerId == customerId && !it.confirmed } }
        if (!slotStillOffered(branch, type, dateAndTime, customerId)) return false
        slotBookings.getOrPut(key) { ArrayList() } += SlotBooking(customerId, false, now.plusMinutes(setting("slotHoldMinutes", 10).toLong()))
        return true
    }

    /** Turns the customer's hold into a booking, or books outright while there is still room. */
    fun confirmSlot(customerId: Int, slot: Obj, context: String?): Boolean {
        val (branch, type, dateAndTime) = resolveSlot(slot, context) ?: return false
        val key = slotKey(branch.int("id")!!, type, dateAndTime)
        val now = now(branch)
        val mine = slotBookings[key].orEmpty().firstOrNull { it.customerId == customerId && (it.confirmed || it.heldUntil.isAfter(now)) }
        if (mine != null) { mine.confirmed = true; return true }
        if (!slotStillOffered(branch, type, dateAndTime, customerId)) return false
        slotBookings.getOrPut(key) { ArrayList() } += SlotBooking(customerId, true, now)
        return true
    }

    // ------------------------------------------------------------------ orders: money rules

    fun paymentMethod(branch: Obj, id: Int?): Obj? = branch.objs("paymentMethods").firstOrNull { it.int("id") == id }

    fun money(v: BigDecimal): BigDecimal = v.setScale(2, RoundingMode.HALF_UP)

    /** Card fee of the payment method: a fixed part plus a share of the food amount. */
    fun surcharge(paymentMethod: Obj, amount: BigDecimal): BigDecimal {
        if (paymentMethod.str("paymentType") != "CARD") return money(BigDecimal.ZERO)
        val fixed = paymentMethod.dec("_surchargeFixed") ?: BigDecimal.ZERO
        val share = paymentMethod.dec("_surchargePercent") ?: BigDecimal.ZERO
        return money(fixed + amount * share)
    }

    private fun parseDate(text: String?, zone: ZoneId): ZonedDateTime? = text?.trim()?.let {
        try {
            if (it.length <= 10) LocalDate.parse(it).atStartOfDay(zone)
            else LocalDateTime.parse(it.replace('T', ' ').take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(zone)
        } catch (e: Exception) { null }
    }

    private fun ordersOf(customerId: Int?) = orders.filter { it.int("customerId") == customerId }

    /** Whether a discount rule applies to the order: live, in date, order and payment type, minimum food value, once-only use. */
    fun ruleApplies(rule: Obj, branch: Obj, order: Obj, usedKey: String): Boolean {
        if (!rule.bool("active") || rule.bool("archive")) return false
        val type = rule.str("orderType") ?: "ALL"
        val pay = rule.str("paymentType") ?: "ALL"
        if (type != "ALL" && type != order.str("orderType")) return false
        if (pay != "ALL" && pay != order.str("paymentType")) return false
        val now = now(branch)
        parseDate(rule.str("expiryDate"), now.zone)?.let { if (!now.isBefore(it)) return false }
        parseDate(rule.str("createdDate"), now.zone)?.let { if (now.isBefore(it)) return false }
        val amount = order.dec("amount") ?: BigDecimal.ZERO
        if (amount < (rule.dec("subTotal") ?: BigDecimal.ZERO)) return false
        if (rule.bool("isUseOnceOnly") && ordersOf(order.int("customerId")).any { it.int(usedKey) == rule.int("id") && it.int("id") != order.int("id") }) return false
        return true
    }

    fun ruleAmount(rule: Obj, amount: BigDecimal): BigDecimal {
        val discount = rule.dec("discount") ?: BigDecimal.ZERO
        return when (rule.int("chargeMode")) {
            1 -> money(discount.min(amount))
            2 -> money(amount * discount)
            else -> money(BigDecimal.ZERO)
        }
    }

    /** The best order discount rule for the order, with its amount. */
    fun bestOrderDiscount(branch: Obj, order: Obj): Pair<Obj, BigDecimal>? {
        val amount = order.dec("amount") ?: BigDecimal.ZERO
        return branch.objs("orderDiscountRules").filter { ruleApplies(it, branch, order, "_orderDiscountRuleId") }
            .map { it to ruleAmount(it, amount) }.maxByOrNull { it.second }
    }

    /** The promo-code rule the order's code names, when it applies, with its amount. */
    fun promoDiscount(branch: Obj, order: Obj): Pair<Obj, BigDecimal>? {
        val code = order.str("promoCode")?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val amount = order.dec("amount") ?: BigDecimal.ZERO
        return branch.objs("promoCodeDiscountRules").filter { it.str("promoCode").equals(code, ignoreCase = true) }
            .filter { ruleApplies(it, branch, order, "_promoCodeRuleId") }
            .map { it to ruleAmount(it, amount) }.maxByOrNull { it.second }
    }

    fun nextTransactionId(): String {
        val next = sequence.dec("next")?.toLong() ?: 1L
        sequence["next"] = BigDecimal(next + 1)
        return (sequence.str("prefix") ?: "") + next
    }

    fun orderById(id: Int?): Obj? = orders.firstOrNull { it.int("id") == id }

    /** One step of the order's life: waiting -> accepted -> on its way / ready -> completed. */
    fun advance(order: Obj): String? {
        val delivery = order.str("orderType") in listOf("DELIVERY", "CATERING")
        val next = when (order.str("orderConfirmationStatus")) {
            "PENDING", "SUBMITTED" -> "ACCEPTED"
            "ACCEPTED", "AUTOCONFIRMED" -> if (delivery) "ONITSWAY" else "READYTOPICKUP"
            "ONITSWAY", "READYTOPICKUP" -> "COMPLETED"
            else -> null
        }
        if (next != null) order["orderConfirmationStatus"] = next
        return order.str("orderConfirmationStatus")
    }

    /** Every read of an order after the first moves a placed order (cash, or card with a charge under way) one step on. */
    fun readOrder(order: Obj) {
        val id = order.int("id") ?: return
        val reads = (orderReads[id] ?: 0) + 1
        orderReads[id] = reads
        val placed = order.str("orderStatus") == "PROCESSED" || paymentIntents.any { it.int("_orderId") == id }
        if (autoAdvanceOrders && reads > 1 && placed) advance(order)
    }

    fun idempotencyWindowSeconds() = setting("idempotencyWindowSeconds", 60)

    // ------------------------------------------------------------------ Paysafe 3-D Secure

    fun paysafeAccount(account: String, authorization: String?): Boolean {
        val acc = paysafe.obj("accounts")?.obj(account) ?: return false
        val expected = "Basic " + Base64.getEncoder().encodeToString("${acc.str("apiKey")}:${acc.str("apiPassword")}".toByteArray())
        return authorization?.trim() == expected
    }

    fun challengeCard(number: String) = paysafe.list("challengeCards").any { it.toString() == number }

    fun luhn(number: String): Boolean {
        if (!number.matches(Regex("[0-9]{12,19}"))) return false
        var sum = 0
        number.reversed().forEachIndexed { i, c -> var d = c - '0'; if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }; sum += d }
        return sum % 10 == 0
    }
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): List<Any?> = (this[key] as? List<Any?>) ?: emptyList()
