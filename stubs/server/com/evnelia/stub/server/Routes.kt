// Stand-in API server (tests and the start command): one handler per ApiService call, paths and parameters as ApiService names them.
package com.evnelia.stub.server

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import com.checkout.android_sdk.FramesTestHooks

internal class Routes(private val server: ApiStubServer) {

    private val store get() = server.store

    private class Route(val method: String, val pattern: List<String>, val handler: (Call, List<String>) -> Reply)

    private val table = ArrayList<Route>()

    private fun route(method: String, pattern: String, handler: (Call, List<String>) -> Reply) {
        table += Route(method, pattern.split('/'), handler)
    }

    fun handle(call: Call): Reply {
        var known = false
        for (r in table) {
            if (r.pattern.size != call.segments.size) continue
            if (r.pattern.indices.any { r.pattern[it] != "{}" && r.pattern[it] != call.segments[it] }) continue
            known = true
            if (r.method == call.method) return r.handler(call, r.pattern.indices.filter { r.pattern[it] == "{}" }.map { call.segments[it] })
        }
        throw ApiException(if (known) 405 else 404, if (known) "Method ${call.method} not allowed" else "No endpoint /${call.segments.joinToString("/")}")
    }

    // ------------------------------------------------------------------ helpers

    private fun ok(body: Any?, headers: Map<String, String> = emptyMap()) = Reply(200, body, null, headers)
    private fun text(value: String) = Reply(200, null, value)
    private fun notFound(what: String): Nothing = throw ApiException(404, "$what not found")
    private fun invalid(message: String, detail: String? = null): Nothing = throw ApiException(422, message, detail)
    private fun bad(message: String): Nothing = throw ApiException(400, message)

    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private fun nowText(): String = ZonedDateTime.now(store.clock).withZoneSameInstant(store.zoneOf(store.company)).format(stamp)

    /** The session's customer id (null for a guest); 401 without a valid session. */
    private fun session(call: Call): Int? {
        val token = call.token ?: throw ApiException(401, "Full authentication is required to access this resource")
        if (!store.sessions.containsKey(token)) throw ApiException(401, "Your session has expired, please log in again")
        return store.sessions[token]
    }

    /** The logged-in customer of the session, who must be [customerId] when one is named. */
    private fun requireCustomer(call: Call, customerId: Int?): Obj {
        val id = session(call) ?: throw ApiException(401, "Please log in to continue")
        if (customerId != null && customerId != id) throw ApiException(403, "Access is denied")
        return store.customerById(id) ?: throw ApiException(401, "Your session has expired, please log in again")
    }

    private fun excludes(call: Call): Set<String> =
        call.param("excludeFields")?.split(',')?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    private fun <T> page(call: Call, list: List<T>): List<T> {
        val offset = (call.intParam("offset") ?: 0).coerceAtLeast(0)
        val limit = call.intParam("limit")?.takeIf { it > 0 } ?: Int.MAX_VALUE
        return list.drop(offset).take(limit)
    }

    private fun branchOr404(id: Int?) = store.branch(id) ?: notFound("Branch")

    /** The customer fields a sign-up or profile update may set. */
    private val customerFields = listOf("firstName", "lastName", "email", "phone", "mobile", "salutation", "country", "language",
        "promotionEmail", "promotionSms", "receivePushNotification", "branchId", "ipAddress", "internalInfo", "customerType")

    private fun dtoCustomer(body: Obj): Obj = body.obj("customer") ?: body

    private fun checkEmail(email: String?) {
        if (email.isNullOrBlank() || !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email.trim()))
            invalid("Email address is not valid", "Please enter a valid email address.")
    }

    private fun zoneQuery(call: Call, type: String) = StubStore.ZoneQuery(
        type, call.doubleParam("latitude"), call.doubleParam("longitude"),
        call.param("zipcode") ?: call.param("zipCode"), call.param("zipcode2") ?: call.param("postcode"),
        listOfNotNull(call.param("city"), call.param("cityName1"), call.param("cityName2"), call.param("cityName3")),
        listOfNotNull(call.param("area"), call.param("areaName1"), call.param("areaName2"), call.param("areaName3")))

    /** Whether the branch delivers to the place in the request (true when no place is given). */
    private fun serves(call: Call, branch: Obj): Boolean {
        val lat = call.doubleParam("latitude"); val lng = call.doubleParam("longitude")
        if (lat == null || lng == null) return true
        return store.zonesFor(branch, zoneQuery(call, call.param("type") ?: call.param("deliveryZoneType") ?: store.deliveryZoneType())).isNotEmpty()
    }

    private fun companyMatches(call: Call): Boolean =
        (call.intParam("companyID") ?: call.intParam("companyId"))?.let { it == store.company.int("id") } ?: true

    private fun filteredBranches(call: Call): List<Obj> {
        if (!companyMatches(call)) return emptyList()
        val category = call.intParam("businessCategoryID")
        val subs = call.param("businessSubCategoryID")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val name = call.param("name")?.trim()
        val lat = call.doubleParam("latitude"); val lng = call.doubleParam("longitude")
        return store.branches
            .filter { b -> call.param("active")?.let { b.bool("active") == (it == "1" || it == "true") } ?: true }
            .filter { b -> call.param("archive")?.let { b.bool("archive") == (it == "1" || it == "true") } ?: true }
            .filter { b -> category == null || category in store.branchCategoryIds(b) }
            .filter { b -> subs.isEmpty() || store.branchSubCategoryIds(b).any { it in subs } }
            .filter { b -> name.isNullOrEmpty() || b.str("name")?.contains(name, ignoreCase = true) == true }
            .filter { b -> serves(call, b) }
            .sortedWith(compareBy<Obj> { b -> if (lat != null && lng != null) store.distanceMiles(b, lat, lng) ?: Double.MAX_VALUE else 0.0 }.thenBy { it.int("id") })
    }

    // ------------------------------------------------------------------ customers: session, account, password

    init {
        route("POST", "customers/guest") { call, _ ->
            call.param("ipAddress") ?: bad("ipAddress is required")
            ok(obj("guest" to true), mapOf("U-Token" to store.openSession(null)))
        }

        route("POST", "customers/authenticate") { call, _ ->
            val user = call.param("username"); val password = call.param("password")
            if (user == null || password == null) bad("username and password are required")
            val customer = store.customerByEmail(user)?.takeIf { store.passwordMatches(it, password) }
                ?: throw ApiException(401, "Invalid email or password", "The email address or password you entered is incorrect.")
            ok(store.customerView(customer), mapOf("U-Token" to store.openSession(customer.int("id"))))
        }

        route("POST", "customers") { call, _ ->
            session(call)
            val body = dtoCustomer(call.bodyObj())
            checkEmail(body.str("email"))
            val password = body.str("password")
            if (password.isNullOrBlank() || password.length < 6) invalid("Password must have at least 6 characters")
            if (body.str("firstName").isNullOrBlank() || body.str("lastName").isNullOrBlank()) invalid("First and last name are required")
            if (store.customerByEmail(body.str("email")) != null)
                throw ApiException(409, "Email already registered", "An account already exists for ${body.str("email")!!.trim()}. Please log in or reset your password.")
            val customer = obj("id" to store.newId())
            customerFields.forEach { k -> if (body.containsKey(k)) customer[k] = Json.copy(body[k]) }
            customer["email"] = body.str("email")!!.trim()
            customer["companyId"] = store.company["id"]
            customer["customerType"] = body.str("customerType") ?: "MEMBER"
            customer["registrationDate"] = nowText()
            customer["addresses"] = ArrayList<Any?>()
            customer["oneSignalCredentials"] = ArrayList<Any?>()
            store.setPassword(customer, password)
            store.customers += customer
            ok(store.customerView(customer), mapOf("U-Token" to store.openSession(customer.int("id"))))
        }

        route("PUT", "customers") { call, _ ->
            val body = dtoCustomer(call.bodyObj())
            val customer = requireCustomer(call, body.int("id"))
            if (body.containsKey("email")) {
                checkEmail(body.str("email"))
                store.customerByEmail(body.str("email"))?.let { if (it !== customer) throw ApiException(409, "Email already registered", "Another account uses ${body.str("email")}.") }
            }
            customerFields.filter { it != "customerType" }.forEach { k -> if (body.containsKey(k)) customer[k] = Json.copy(body[k]) }
            body.str("email")?.let { customer["email"] = it.trim() }
            ok(store.customerView(customer))
        }

        route("DELETE", "customers") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId") ?: body.int("customerID") ?: body.int("id"))
            if (!store.passwordMatches(customer, body.str("password"))) invalid("Password incorrect", "The password you entered is incorrect.")
            store.customers.remove(customer)
            // the app keeps its token: it goes on as a guest session (a new account can be created)
            store.sessions.replaceAll { _, id -> if (id == customer.int("id")) null else id }
            text("true")
        }

        route("GET", "customers") { call, _ ->
            session(call)
            val list = store.customers
                .filter { c -> call.param("email")?.let { c.str("email").equals(it.trim(), true) } ?: true }
                .filter { c -> call.param("customerType")?.let { c.str("customerType") == it } ?: true }
                .filter { c -> call.intParam("companyID")?.let { c.int("companyId") == it } ?: true }
                .filter { c -> call.intParam("branchID")?.let { c.int("branchId") == it } ?: true }
            ok(page(call, list).map { store.customerView(it) })
        }

        route("GET", "customers/{}") { call, v -> ok(store.customerView(requireCustomer(call, v[0].toIntOrNull() ?: bad("bad id")))) }

        route("PUT", "customers/password") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId") ?: body.int("customerID"))
            val newPassword = body.str("newPassword")
            if (newPassword.isNullOrBlank() || newPassword.length < 6) invalid("The new password must have at least 6 characters")
            val current = body.str("currentPassword") ?: body.str("oldPassword") ?: body.str("password")
            if (!store.passwordMatches(customer, current)) text("false")
            else { store.setPassword(customer, newPassword); text("true") }
        }

        route("POST", "customers/registerdetails") { call, _ ->
            val body = call.bodyObj()
            val named = body.obj("customer")
            requireCustomer(call, named?.int("id"))
            text("true")
        }

        route("POST", "customerpasswordresettokens") { call, _ ->
            val body = call.bodyObj()
            val customer = store.customerByEmail(body.str("email"))
                ?: throw ApiException(404, "Customer not found", "No account is registered with this email address.")
            val password = store.generatePassword()
            store.setPassword(customer, password)
            store.lastResetPassword = password
            store.sessions.entries.removeIf { it.value == customer.int("id") }
            val token = obj("id" to store.newId(), "customerId" to customer["id"], "email" to customer["email"],
                "token" to UUID.randomUUID().toString(), "createdDate" to nowText(),
                "expiryDate" to ZonedDateTime.now(store.clock).plusDays(1).withZoneSameInstant(store.zoneOf(store.company)).format(stamp))
            store.resetTokens += token
            ok(token)
        }

        route("POST", "onesignalcredentials") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerID") ?: body.int("customerId"))
            val player = body.str("playerID")?.takeIf { it.isNotBlank() } ?: invalid("playerID is required")
            @Suppress("UNCHECKED_CAST")
            val list = (customer["oneSignalCredentials"] as? MutableList<Any?>) ?: ArrayList<Any?>().also { customer["oneSignalCredentials"] = it }
            val saved = customer.objs("oneSignalCredentials").firstOrNull { it.str("playerID") == player }
                ?: obj("id" to store.newId(), "playerID" to player, "customerID" to customer["id"]).also { list += it }
            ok(Json.copy(saved))
        }

        // -------------------------------------------------------------- company, versions, categories

        route("GET", "companies/{}") { _, v ->
            if (v[0].toIntOrNull() != store.company.int("id")) notFound("Company")
            val company = Json.copyObj(store.company)
            company["businessCategories"] = store.businessCategories.map { Json.copy(it) }
            ok(company)
        }

        route("GET", "applicationversions") { call, _ ->
            val list = store.applicationVersions
                .filter { a -> call.param("applicationId")?.let { a.str("applicationId") == it } ?: true }
                .filter { a -> call.intParam("versionType")?.let { a.int("versionType") == it } ?: true }
                .sortedWith { a, b -> compareVersions(b.str("versionId"), a.str("versionId")) }
            ok(list.map { Json.copy(it) })
        }

        route("GET", "businesscategories") { call, _ ->
            val live = if (companyMatches(call)) store.branches.filter { store.isLive(it) && serves(call, it) } else emptyList()
            val ids = live.flatMap { store.branchCategoryIds(it) }.toSet()
            ok(store.businessCategories.filter { it.int("id") in ids }.map { Json.copy(it) })
        }

        route("GET", "businesssubcategories") { call, _ ->
            val category = call.intParam("businessCategoryID")
            val live = if (companyMatches(call)) store.branches.filter { store.isLive(it) && serves(call, it) } else emptyList()
            val ids = live.flatMap { store.branchSubCategoryIds(it) }.toSet()
            ok(store.businessSubCategories.filter { it.bool("isActive") && it.int("id") in ids && (category == null || it.int("businessCategoryId") == category) }
                .map { Json.copy(it) })
        }

        // -------------------------------------------------------------- branches and what hangs off them

        route("GET", "branches/count") { call, _ -> ok(filteredBranches(call).size) }

        route("GET", "branches/first") { call, _ ->
            if (!companyMatches(call)) notFound("Company")
            val b = store.branches.filter { store.isLive(it) }.minByOrNull { it.int("id")!! } ?: notFound("Branch")
            ok(store.branchView(b))
        }

        route("GET", "branches") { call, _ -> ok(page(call, filteredBranches(call)).map { store.branchView(it, excludes(call)) }) }

        route("GET", "branches/{}") { call, v -> ok(store.branchView(branchOr404(v[0].toIntOrNull()), excludes(call))) }

        route("GET", "reviews") { call, _ ->
            val branchId = call.intParam("branchID")
            ok(store.reviews.filter { r -> (branchId == null || r.int("branchId") == branchId) && (call.intParam("companyID")?.let { r.int("companyId") == it } ?: true) }
                .map { Json.copy(it) })
        }

        route("POST", "reviews") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId"))
            val order = store.orderById(body.int("customerOrderId"))?.takeIf { it.int("customerId") == customer.int("id") } ?: notFound("Order")
            if (order.str("orderConfirmationStatus") == "REJECTED") invalid("A rejected order can't be reviewed")
            if (order["review"] != null || store.reviews.any { it.int("customerOrderId") == order.int("id") }) throw ApiException(409, "This order has already been reviewed")
            val ratings = listOf("foodQuality", "deliveryService", "valueForMoney").associateWith { body.dec(it) }
            ratings.forEach { (k, v) -> if (v == null || v < BigDecimal.ONE || v > BigDecimal(5)) invalid("$k must be a rating from 1 to 5") }
            val review = obj("id" to store.newId(), "branchId" to order["branchId"], "companyId" to store.company["id"], "customerId" to customer["id"],
                "customerFirstName" to (body.str("customerFirstName") ?: customer.str("firstName")), "customerOrderId" to order["id"],
                "orderDate" to order["orderDate"], "comment" to body.str("comment")?.trim(), "status" to "ENABLED", "createdAt" to nowText())
            ratings.forEach { (k, v) -> review[k] = v }
            store.reviews += review
            order["review"] = Json.copy(review)
            ok(Json.copy(review))
        }

        route("GET", "paymentmethods") { call, _ ->
            val branch = branchOr404(call.intParam("branchID"))
            ok(branch.objs("paymentMethods")
                .filter { p -> call.param("orderType")?.let { p.str("orderType") == it } ?: true }
                .filter { p -> call.param("paymentType")?.let { p.str("paymentType") == it } ?: true }
                .filter { p -> call.param("status")?.let { p.str("status") == it } ?: true }
                .map { Json.copy(it) })
        }

        route("GET", "deliveryzones") { call, _ ->
            val query = zoneQuery(call, call.param("type") ?: store.deliveryZoneType())
            val branches = call.intParam("branchID")?.let { listOf(branchOr404(it)) } ?: store.branches.filter { store.isLive(it) }
            ok(page(call, branches.flatMap { store.zonesFor(it, query) }).map { Json.copy(it) })
        }

        route("GET", "transactionsequences/next") { _, _ -> ok(obj("sequenceID" to store.nextTransactionId())) }

        // -------------------------------------------------------------- menus, products, options

        route("GET", "menus") { call, _ ->
            if (!companyMatches(call)) return@route ok(emptyList<Any>())
            val branchId = call.intParam("branchID")
            val list = store.menus
                .filter { m -> branchId == null || m.int("branchId") == branchId }
                .filter { m -> call.param("active")?.let { m.bool("active") == (it == "1" || it == "true") } ?: true }
            ok(page(call, list).map { store.excludeFields(Json.copyObj(it), excludes(call)) })
        }

        route("GET", "menus/{}") { call, v ->
            val menu = store.menus.firstOrNull { it.int("id") == v[0].toIntOrNull() } ?: notFound("Menu")
            ok(store.excludeFields(Json.copyObj(menu), excludes(call)))
        }

        route("GET", "products/{}") { _, v -> ok(Json.copy(store.product(v[0].toIntOrNull()) ?: notFound("Product"))) }

        route("GET", "options/{}") { _, v -> ok(Json.copy(store.option(v[0].toIntOrNull()) ?: notFound("Option"))) }

        // -------------------------------------------------------------- addresses, post codes, geocoding

        route("GET", "addresses") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            ok(customer.objs("addresses").filter { !it.bool("archive") }.map { Json.copy(it) })
        }

        route("POST", "addresses") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId"))
            val address = checkedAddress(body)
            address["id"] = store.newId()
            address["customerId"] = customer["id"]
            address["archive"] = false
            address.objs("addressFields").forEach { it["addressId"] = address["id"] }
            @Suppress("UNCHECKED_CAST")
            val list = (customer["addresses"] as? MutableList<Any?>) ?: ArrayList<Any?>().also { customer["addresses"] = it }
            val live = customer.objs("addresses").filter { !it.bool("archive") }
            if (live.isEmpty()) address["default"] = true
            if (address.bool("default")) live.forEach { it["default"] = false }
            list += address
            ok(Json.copy(address))
        }

        route("PUT", "addresses") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId"))
            val stored = customer.objs("addresses").firstOrNull { it.int("id") == body.int("id") && !it.bool("archive") } ?: notFound("Address")
            val address = checkedAddress(body)
            address.objs("addressFields").forEach { it["addressId"] = stored["id"] }
            stored["addressFields"] = address["addressFields"]
            if (body.containsKey("default")) {
                if (address.bool("default")) customer.objs("addresses").forEach { it["default"] = false }
                stored["default"] = address.bool("default")
            }
            ok(Json.copy(stored))
        }

        route("DELETE", "addresses/{}") { call, v ->
            val customer = requireCustomer(call, null)
            val stored = customer.objs("addresses").firstOrNull { it.int("id") == v[0].toIntOrNull() && !it.bool("archive") } ?: notFound("Address")
            stored["archive"] = true
            stored["default"] = false
            ok(Json.copy(stored))
        }

        route("GET", "postcodes/isfull") { call, _ -> ok(obj("successful" to store.isFullPostCode(call.param("postCode"), call.param("countryCode")))) }

        route("GET", "geocode") { call, _ -> ok(store.geocode(call.param("address"))) }

        // -------------------------------------------------------------- customer orders

        route("GET", "customerorders/lastorderdate") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            val branchId = call.intParam("branchID")
            ok(store.orders.filter { it.int("customerId") == customer.int("id") && (branchId == null || it.int("branchId") == branchId) }
                .mapNotNull { o -> orderInstant(o) }.sortedDescending())
        }

        route("GET", "customerorders") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            val statuses = call.param("orderConfirmationStatus")?.split(',')?.map { it.trim() }?.toSet()
            val list = store.orders
                .filter { it.int("customerId") == customer.int("id") }
                .filter { o -> call.intParam("companyID")?.let { o.int("companyId") == it } ?: true }
                .filter { o -> call.intParam("branchID")?.let { o.int("branchId") == it } ?: true }
                .filter { o -> call.param("transID")?.let { o.str("transId") == it } ?: true }
                .filter { o -> call.param("orderStatus")?.let { s -> s.split(',').any { it.trim() == o.str("orderStatus") } } ?: true }
                .filter { o -> statuses == null || o.str("orderConfirmationStatus") in statuses }
                .filter { o -> call.param("orderType")?.let { o.str("orderType") == it } ?: true }
                .filter { o -> call.param("paymentType")?.let { o.str("paymentType") == it } ?: true }
                .filter { o -> call.param("fromDate")?.let { (o.str("orderDate") ?: "") >= it } ?: true }
                .filter { o -> call.param("toDate")?.let { (o.str("orderDate") ?: "") <= it + if (it.length <= 10) " 99" else "" } ?: true }
            val column = call.param("orderByColumn") ?: "id"
            val sorted = list.sortedWith { a, b -> compareField(a[column], b[column]) }
                .let { if ((call.param("order") ?: "desc").equals("asc", true)) it else it.reversed() }
            ok(page(call, sorted).map { store.excludeFields(Json.copyObj(it), excludes(call)) })
        }

        route("GET", "customerorders/{}") { call, v ->
            val order = store.orderById(v[0].toIntOrNull()) ?: notFound("Order")
            requireCustomer(call, order.int("customerId"))
            store.readOrder(order)
            ok(store.excludeFields(Json.copyObj(order), excludes(call)))
        }

        route("POST", "customerorders") { call, _ -> ok(Json.copy(createOrder(call))) }

        route("POST", "customerorders/surcharge") { call, _ ->
            val order = call.bodyObj()
            val branch = branchOr404(order.int("branchId"))
            val method = store.paymentMethod(branch, call.intParam("paymentMethodID")) ?: notFound("Payment method")
            order["surCharge"] = store.surcharge(method, order.dec("amount") ?: BigDecimal.ZERO)
            ok(order)
        }

        route("POST", "customerorders/discounts") { call, _ ->
            val order = call.bodyObj()
            val branch = branchOr404(order.int("branchId"))
            order["orderDiscount"] = store.bestOrderDiscount(branch, order)?.second ?: store.money(BigDecimal.ZERO)
            ok(order)
        }

        route("POST", "customerorders/promocodediscounts") { call, _ ->
            val order = call.bodyObj()
            val branch = branchOr404(order.int("branchId"))
            order["promoCodeDiscount"] = store.promoDiscount(branch, order)?.second ?: store.money(BigDecimal.ZERO)
            ok(order)
        }

        route("GET", "idempotencykeys") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            val since = store.clock.millis() - store.idempotencyWindowSeconds() * 1000L
            ok(store.idempotencyKeys.filter { it.int("customerID") == customer.int("id") && (it.dec("_at")?.toLong() ?: 0) >= since }.map { Json.copy(it) })
        }

        // -------------------------------------------------------------- pre-order sessions and slots

        route("GET", "preordersessions") { call, _ ->
            val branch = branchOr404(call.intParam("branchID"))
            val type = call.param("orderType") ?: bad("orderType is required")
            // a slot comes back with its time only: the session remembers which branch and order type it looked at
            call.token?.let { store.slotContext[it] = "${branch["id"]}|$type" }
            ok(store.preOrderSessions(branch, type))
        }

        route("POST", "preordertimeslots/book") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            ok(store.bookSlot(customer.int("id")!!, call.bodyObj(), store.slotContext[call.token]))
        }

        route("POST", "preordertimeslots/confirm") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            ok(store.confirmSlot(customer.int("id")!!, call.bodyObj(), store.slotContext[call.token]))
        }

        stripeRoutes()
        checkoutRoutes()
        paysafeRoutes()
    }

    private fun compareField(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> BigDecimal(a.toString()).compareTo(BigDecimal(b.toString()))
        else -> compareValues(a?.toString(), b?.toString())
    }

    private fun compareVersions(a: String?, b: String?): Int {
        val x = a.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrNull(i) ?: 0).compareTo(y.getOrNull(i) ?: 0)
            if (c != 0) return c
        }
        return 0
    }

    /** The address as sent, checked against the company's required address fields. */
    private fun checkedAddress(body: Obj): Obj {
        val address = Json.copyObj(body)
        val fields = address.objs("addressFields")
        if (fields.isEmpty()) invalid("The address has no fields")
        store.company.objs("addressFieldRules").filter { it.bool("required") }.forEach { rule ->
            val name = rule.str("fieldName")
            val alt = when (name) { "postCode" -> "zipCode"; "zipCode" -> "postCode"; else -> name }
            if (fields.none { (it.str("fieldName") == name || it.str("fieldName") == alt) && !it.str("fieldValue").isNullOrBlank() })
                invalid("$name is required", "Please fill in $name.")
        }
        return address
    }

    private fun orderInstant(order: Obj): Long? {
        val branch = store.branch(order.int("branchId")) ?: store.company
        return try { LocalDateTime.parse(order.str("orderDate")!!.take(19), stamp).atZone(store.zoneOf(branch)).toInstant().toEpochMilli() } catch (e: Exception) { null }
    }

    private fun digits(phone: String?) = phone?.filter { it.isDigit() }?.takeLast(10)

    /** Places an order: the customer's own, at a branch taking that order type now (or pre-ordered), once per transaction id. */
    private fun createOrder(call: Call): Obj {
        val order = call.bodyObj()
        val customer = requireCustomer(call, order.int("customerId"))
        val branch = branchOr404(order.int("branchId"))
        if (!store.isLive(branch) || branch.bool("offline")) invalid("This store is not accepting orders at the moment")
        val phone = order.str("customerPhone") ?: customer.str("phone")
        branch.objs("blockedPhoneRules").firstOrNull { it.str("status") == "ENABLED" && digits(it.str("phone")) == digits(phone) && digits(phone) != null }?.let {
            throw ApiException(403, if (it.bool("showComment")) it.str("comment") ?: "Orders are not accepted" else "Orders from this phone number are not accepted")
        }
        val transId = order.str("transId")?.takeIf { it.isNotBlank() } ?: bad("transId is required")
        if (store.orders.any { it.str("transId") == transId }) throw ApiException(409, "Order already placed", "An order with transaction $transId already exists.")
        val type = order.str("orderType") ?: bad("orderType is required")
        store.service(branch, type) ?: invalid("This store does not take ${type.lowercase()} orders")
        if (!order.bool("preOrdered") && !store.openForAsap(branch, type)) invalid("The store is closed", "The store does not take ${type.lowercase()} orders right now.")
        if (order.objs("orderItems").isEmpty()) invalid("The order has no items")
        order["id"] = store.newId()
        order["transId"] = transId
        order["companyId"] = store.company["id"]
        order["location"] = branch["name"]
        if (order.str("orderDate").isNullOrBlank()) order["orderDate"] = store.now(branch).format(stamp)
        // kept and answered as a SQL timestamp ("2024-06-01 18:30:00.0"), the form the app reads back
        order.str("orderDate")?.takeIf { it.length == 19 }?.let { order["orderDate"] = "$it.0" }
        order["orderConfirmationStatus"] = if (branch.str("orderConfirmationSetting") == "ORDERCONFIRMATION") "PENDING" else "AUTOCONFIRMED"
        order.remove("orderConfirmationStatusMessage")
        order["firstCustomerOrder"] = store.orders.none { it.int("customerId") == customer.int("id") }
        if ((order.dec("promoCodeDiscount") ?: BigDecimal.ZERO).signum() != 0)
            store.promoDiscount(branch, order)?.let { order["_promoCodeRuleId"] = it.first["id"] }
        if ((order.dec("orderDiscount") ?: BigDecimal.ZERO).signum() != 0)
            store.bestOrderDiscount(branch, order)?.let { order["_orderDiscountRuleId"] = it.first["id"] }
        store.orders += order
        return order
    }

    // ------------------------------------------------------------------ Stripe, through the API server

    private fun stripeCustomerOf(call: Call, id: String?): Obj {
        val customer = requireCustomer(call, null)
        return store.stripeCustomers.firstOrNull { it.str("id") == id && it.int("_customerId") == customer.int("id") } ?: notFound("Stripe customer")
    }

    private fun stripeMethodIds() = store.branches.flatMap { it.objs("paymentMethods") }
        .filter { it.obj("paymentMethodIntegration")?.str("processorName") == "STRIPE" }.mapNotNull { it.int("id") }.toSet()

    private fun stripeRoutes() {
        route("GET", "stripe/users/{}") { call, v ->
            val customer = requireCustomer(call, v[0].toIntOrNull())
            ok(Json.copy(store.stripeUsers.firstOrNull { it.int("customerId") == customer.int("id") } ?: notFound("Stripe user")))
        }

        route("POST", "stripe/users") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId") ?: body.int("customerID"))
            val stripeId = body.str("stripeCustomerId") ?: invalid("stripeCustomerId is required")
            stripeCustomerOf(call, stripeId)
            store.stripeUsers.removeIf { it.int("customerId") == customer.int("id") }
            val user = obj("id" to store.newId(), "customerId" to customer["id"], "stripeCustomerId" to stripeId)
            store.stripeUsers += user
            ok(Json.copy(user))
        }

        route("GET", "stripe/customers/{}") { call, v -> ok(Json.copy(stripeCustomerOf(call, v[0]))) }

        route("POST", "stripe/customers") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, null)
            val created = obj("id" to store.newToken("cus_", 10), "email" to (body.str("email") ?: customer.str("email")),
                "paymentMethodID" to body.int("paymentMethodID"), "_customerId" to customer["id"])
            store.stripeCustomers += created
            ok(Json.copy(created))
        }

        route("GET", "stripe/paymentmethods") { call, _ ->
            val owner = stripeCustomerOf(call, call.param("stripeCustomerID"))
            ok(store.stripePaymentMethods.filter { it.str("_stripeCustomerId") == owner.str("id") }
                .filter { pm -> call.intParam("paymentMethodID")?.let { pm.int("paymentMethodID") == null || pm.int("paymentMethodID") == it } ?: true }
                .map { Json.copy(it) })
        }

        route("GET", "stripe/paymentmethods/{}") { call, v ->
            val customer = requireCustomer(call, null)
            val mine = store.stripeCustomers.filter { it.int("_customerId") == customer.int("id") }.mapNotNull { it.str("id") }
            val saved = store.stripePaymentMethods.firstOrNull { it.str("id") == v[0] && it.str("_stripeCustomerId") in mine }
            // a method the card form made at Stripe and nobody saved yet: Stripe answers its card
            val fresh = if (saved == null && store.stripePaymentMethods.none { it.str("id") == v[0] })
                com.stripe.android.Stripe.paymentMethod(v[0])?.card?.let { card ->
                    obj("id" to v[0], "paymentMethodID" to call.intParam("paymentMethodID"), "card" to obj("brand" to card.brand, "last4" to card.last4))
                } else null
            ok(Json.copy(saved ?: fresh ?: notFound("Payment method")))
        }

        route("POST", "stripe/paymentmethods") { call, _ ->
            val owner = stripeCustomerOf(call, call.param("stripeCustomerID"))
            val body = call.bodyObj()
            val id = body.str("id")?.takeIf { it.isNotBlank() } ?: invalid("The payment method id is required")
            // A method already saved under another customer is dropped there and saved under this
            // one without complaint, whereas Stripe refuses to attach a payment method that is
            // already attached to a different customer.
            store.stripePaymentMethods.removeIf { it.str("id") == id }
            val saved = Json.copyObj(body)
            saved["_stripeCustomerId"] = owner["id"]
            saved["customer"] = owner["id"]
            store.stripePaymentMethods += saved
            ok(Json.copy(saved))
        }

        route("DELETE", "stripe/paymentmethods/{}") { call, v ->
            val customer = requireCustomer(call, null)
            val mine = store.stripeCustomers.filter { it.int("_customerId") == customer.int("id") }.mapNotNull { it.str("id") }
            // Stripe detaches a payment method and keeps it with no customer; here the record is
            // removed outright, so a later GET of the same id finds nothing saved and goes to the
            // Stripe lookup for an unsaved method.
            if (!store.stripePaymentMethods.removeIf { it.str("id") == v[0] && it.str("_stripeCustomerId") in mine }) notFound("Payment method")
            text("true")
        }

        route("POST", "stripe/paymentintents") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerID"))
            val amount = body.dec("amount") ?: invalid("amount is required")
            // Any positive amount passes, 0.01 included, while Stripe refuses payment intents
            // below its minimum charge for the currency.
            if (amount.signum() <= 0) invalid("amount must be positive")
            if (body.int("paymentMethodID") !in stripeMethodIds()) invalid("Not a Stripe payment method")
            val order = store.orders.firstOrNull { it.str("transId") == body.str("customerOrderID") && it.int("customerId") == customer.int("id") }
                ?: notFound("Order")
            body.str("stripeCustomerID")?.let { stripeCustomerOf(call, it) }
            val id = store.newToken("pi_", 12)
            val intent = Json.copyObj(body)
            intent["id"] = id
            intent["clientSecret"] = id + "_secret_" + store.newToken("", 12)
            // Always requires_confirmation here, while Stripe gives requires_payment_method to an
            // intent created without a payment method.
            intent["status"] = "requires_confirmation"
            intent["_orderId"] = order["id"]
            store.paymentIntents += intent
            ok(Json.copy(intent))
        }

        route("POST", "stripe/setupintents") { call, _ ->
            requireCustomer(call, null)
            if (call.intParam("paymentMethodID") !in stripeMethodIds()) invalid("Not a Stripe payment method")
            // The setup intent is made up and not kept, so no later call can find or confirm it,
            // unlike a SetupIntent created at Stripe.
            val id = store.newToken("seti_", 12)
            ok(obj("id" to id, "clientSecret" to id + "_secret_" + store.newToken("", 12), "paymentMethodID" to call.intParam("paymentMethodID")))
        }
    }

    // ------------------------------------------------------------------ Checkout.com, through the API server

    private fun checkoutRoutes() {
        route("GET", "checkout/instruments") { call, _ ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            ok(store.checkoutInstruments.filter { it.int("customerId") == customer.int("id") }
                .filter { i -> call.intParam("paymentMethodID")?.let { i.int("paymentMethodId") == it } ?: true }
                .map { Json.copy(it) })
        }

        route("DELETE", "checkout/instruments/{}") { call, v ->
            val customer = requireCustomer(call, call.intParam("customerID"))
            if (!store.checkoutInstruments.removeIf { it.int("id") == v[0].toIntOrNull() && it.int("customerId") == customer.int("id") }) notFound("Card")
            text("true")
        }

        route("POST", "checkout/payments") { call, _ ->
            val body = call.bodyObj()
            val customer = requireCustomer(call, body.int("customerId"))
            val method = store.branches.flatMap { it.objs("paymentMethods") }
                .firstOrNull { it.int("id") == body.int("paymentMethodId") && it.obj("paymentMethodIntegration")?.str("processorName") == "CHECKOUT" }
                ?: invalid("Not a Checkout.com payment method")
            val order = store.orderById(body.int("customerOrderId"))?.takeIf { it.int("customerId") == customer.int("id") } ?: notFound("Order")
            val amount = body.dec("amount") ?: invalid("amount is required")
            if (amount.signum() <= 0) invalid("amount must be positive")
            val instrument = when (body.str("sourceType")) {
                "token" -> { if (body.str("sourceToken").isNullOrBlank()) invalid("sourceToken is required"); null }
                "id" -> store.checkoutInstruments.firstOrNull { it.str("checkoutInstrumentId") == body.str("checkOutInstrumentId") && it.int("customerId") == customer.int("id") }
                    ?: notFound("Card")
                else -> invalid("sourceType must be token or id")
            }
            // the card processor approves exactly the cards the card-form stand-in approves (FramesTestHooks)
            val approved = FramesTestHooks.isApproved()
            val payment = Json.copyObj(body)
            payment["id"] = store.newToken("pay_", 12)
            // Checkout.com decides per card and issuer, but here the single hook decides, so
            // neither the amount nor a stored instrument (sourceType id) changes whether the
            // answer is Authorized or Declined.
            payment["status"] = if (approved) "Authorized" else "Declined"
            payment["approved"] = approved
            payment["responseCode"] = if (approved) "10000" else "20005"
            payment["responseSummary"] = if (approved) "Approved" else "Declined - Do Not Honour"
            payment["paymentActionSummaries"] = listOf(obj("type" to "Authorization", "responseCode" to payment["responseCode"], "responseSummary" to payment["responseSummary"]))
            payment["_customerId"] = customer["id"]
            if (approved) {
                order["orderStatus"] = "PROCESSED"
                order["paymentGateway"] = "CheckOut"
                store.idempotencyKeys += obj("idempotencyKey" to payment["id"], "chargeID" to payment["id"], "customerID" to customer["id"],
                    "customerDateCreated" to nowText(), "systemDateCreated" to nowText(), "_at" to BigDecimal(store.clock.millis()))
                if (instrument == null && body.bool("saveInstrument")) {
                    val card = cardFromToken(body.str("sourceToken")!!)
                    store.checkoutInstruments += obj("id" to store.newId(), "customerId" to customer["id"], "paymentMethodId" to method["id"],
                        "checkoutInstrumentId" to store.newToken("src_", 12), "scheme" to card.first, "last4" to card.second)
                }
            }
            store.checkoutPayments += payment
            ok(Json.copy(payment))
        }

        route("GET", "checkout/payments/{}") { call, v ->
            val customer = requireCustomer(call, null)
            ok(Json.copy(store.checkoutPayments.firstOrNull { it.str("id") == v[0] && it.int("_customerId") == customer.int("id") } ?: notFound("Payment")))
        }
    }

    /** Scheme and last four digits a card token carries ("tok_..._visa_4242"), as the card form's token describes its card. */
    private fun cardFromToken(token: String): Pair<String, String> {
        // Checkout.com tokens are opaque and the card's scheme and last four come back from the
        // processor; here they are read from the token text: tok_x_visa_4242 splits into tok, x,
        // visa, 4242 and gives Visa and 4242, while a token without them gives card and ****.
        val parts = token.split('_')
        val last4 = parts.lastOrNull { it.length == 4 && it.all(Char::isDigit) } ?: "****"
        val scheme = parts.firstOrNull { it.lowercase() in listOf("visa", "mastercard", "amex", "discover", "maestro", "jcb", "diners") } ?: "card"
        return scheme.replaceFirstChar { it.uppercase() } to last4
    }

    // ------------------------------------------------------------------ Paysafe 3-D Secure (under paysafeBaseUrl)

    private fun paysafeAccount(call: Call, raw: String): String {
        val account = raw.trim('{', '}', ' ')
        if (!store.paysafeAccount(account, call.authorization)) throw ApiException(401, "The authentication credentials are invalid.")
        return account
    }

    private fun paysafeRoutes() {
        route("POST", "paysafe/threedsecure/v2/accounts/{}/authentications") { call, v ->
            val account = paysafeAccount(call, v[0])
            val body = call.bodyObj()
            // Only amount, currency and card are checked; Paysafe also requires fields such as
            // merchantRefNum, which are ignored here.
            val amount = body.str("amount")?.trim()?.toBigDecimalOrNull() ?: bad("amount is required")
            if (amount.signum() <= 0) bad("amount must be positive")
            if (body.str("currency")?.matches(Regex("[A-Za-z]{3}")) != true) bad("currency must be an ISO 4217 code")
            val card = body.obj("card") ?: bad("card is required")
            val number = card.str("cardNum")?.filter { it.isDigit() }
            val challenge = if (number != null) {
                if (!store.luhn(number)) bad("Invalid card number")
                val expiry = card.obj("cardExpiry") ?: bad("cardExpiry is required")
                val month = expiry.int("month") ?: bad("cardExpiry.month is required")
                val year = expiry.int("year")?.let { if (it < 100) it + 2000 else it } ?: bad("cardExpiry.year is required")
                val now = ZonedDateTime.now(store.clock)
                if (month !in 1..12 || year * 12 + month < now.year * 12 + now.monthValue) bad("The card has expired")
                store.challengeCard(number)
            } else {
                if (card.str("paymentToken").isNullOrBlank()) bad("card.cardNum or card.paymentToken is required")
                // A card given by paymentToken is never challenged here, whatever card stands
                // behind it, while in 3-D Secure the issuer decides.
                false
            }
            val id = UUID.randomUUID().toString()
            val auth = obj("id" to id, "status" to if (challenge) "PENDING" else "COMPLETED", "_account" to account,
                "amount" to body["amount"], "currency" to body["currency"], "deviceFingerprintingId" to body["deviceFingerprintingId"])
            // The acsUrl points at this server's own paysafe/acs route, so the challenge is
            // answered here and not at the card issuer's ACS as in real 3-D Secure.
            if (challenge) auth["sdkChallengePayload"] = Base64.getEncoder().encodeToString(
                Json.write(obj("authenticationId" to id, "acsUrl" to server.paysafeBaseUrl + "acs/$id", "messageVersion" to "2.1.0")).toByteArray())
            store.paysafeAuthentications += auth
            ok(Json.copy(auth))
        }

        route("GET", "paysafe/threedsecure/v2/accounts/{}/authentications/{}") { call, v ->
            val account = paysafeAccount(call, v[0])
            val id = v[1].trim('{', '}', ' ')
            val auth = store.paysafeAuthentications.firstOrNull { it.str("id") == id && it.str("_account") == account } ?: notFound("Authentication")
            // Only id and status come back, while Paysafe's authentication lookup also carries
            // results such as eci and cavv.
            ok(obj("id" to auth["id"], "status" to auth["status"]))
        }

        // the issuer's challenge page: answering it completes (or fails) the authentication
        route("POST", "paysafe/acs/{}") { call, v ->
            val auth = store.paysafeAuthentications.firstOrNull { it.str("id") == v[0] && it.str("status") == "PENDING" } ?: notFound("Authentication")
            // Any result other than fail completes the authentication, and so does a request with
            // no result at all; only a PENDING authentication can be answered, so a second answer
            // gets a 404.
            auth["status"] = if (call.param("result") == "fail") "FAILED" else "COMPLETED"
            ok(obj("id" to auth["id"], "status" to auth["status"]))
        }
    }
}
