/*
 * Stand-in for the Vybes REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (a free port) that answers the endpoints VybesRepository calls, with the JSON the app's models
 * read, doing the work in memory. Billing is a stand-in too: confirm-payment answers unpaid unless
 * markPaid() was called, which only the tests do.
 */
package best.vybes.stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class VybesBackend : AutoCloseable {

    private class ApiException(val status: Int, message: String, val code: String? = null) : Exception(message)

    class User(val id: String, var email: String, var name: String, var password: String, val createdAt: String) {
        var preferences: Map<String, Any?> = emptyMap()
    }

    class Option(val id: String, val type: String, val label: String, val votes: MutableSet<String> = linkedSetOf())

    class Response(
        val id: String, val userId: String?, val inviteId: String?, var guestName: String?,
        var status: String, var note: String?, var respondedAt: String,
    ) {
        var paymentStatus: String? = null
        var committed = false
        var checkedIn = false
    }

    class Invite(val id: String, val planId: String, val email: String, var userId: String?, val token: String, val sentAt: String) {
        var status = "pending"
    }

    class Plan(val id: String, val createdBy: String, val fields: MutableMap<String, Any?>, val createdAt: String) {
        var state = "draft"
        var startAt: String? = null
        var confirmedAt: String? = null
        val options = mutableListOf<Option>()
        val responses = mutableListOf<Response>()
        val updates = mutableListOf<Map<String, Any?>>()
    }

    class Group(val id: String, val name: String, val description: String?, val createdBy: String, val createdAt: String) {
        val members = linkedMapOf<String, String>() // member key (user id or email) -> role
    }

    class Payment(val id: String, val planId: String, val userId: String, val clientSecret: String)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val ids = AtomicInteger()
    private fun newId(prefix: String) = "$prefix${ids.incrementAndGet()}"

    val users = linkedMapOf<String, User>()
    private val sessions = mutableMapOf<String, String>()          // bearer token -> user id
    private val resetTokens = mutableMapOf<String, String>()       // reset token -> user id
    val plans = linkedMapOf<String, Plan>()
    private val invites = linkedMapOf<String, Invite>()
    private val groups = linkedMapOf<String, Group>()
    private val recaps = linkedMapOf<String, Map<String, Any?>>()
    private val venues = mutableListOf<Map<String, Any?>>()
    val payments = linkedMapOf<String, Payment>()
    private val paidIntents = mutableSetOf<String>()

    /** The catalog GET templates serves: (template id, category, name, capacity, minutes). */
    private val templateCatalog = listOf(
        listOf("dinner-party", "social", "Dinner Party", 8, 150),
        listOf("game-night", "social", "Game Night", 6, 180),
        listOf("pickup-game", "sport", "Pickup Game", 10, 90),
        listOf("potluck", "food", "Potluck", 12, 120),
        listOf("beginner-hike", "outdoor", "Beginner Hike", 10, 180),
        listOf("craft-night", "creative", "Craft Night", 8, 120),
        listOf("wellness-walk", "restorative", "Wellness Walk", 8, 60),
        listOf("volunteer-day", "community", "Volunteer Day", 15, 240),
    )

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The latest reset token mailed to [email] (the mail the server would send). */
    @Synchronized
    fun resetTokenFor(email: String): String? =
        resetTokens.entries.lastOrNull { users[it.value]?.email == email }?.key

    /** Billing answers "paid" for this payment intent from now on. */
    @Synchronized
    fun markPaid(paymentId: String) { paidIntents += paymentId }

    override fun close() = server.stop(0)

    // ── HTTP ────────────────────────────────────────────────────────────────

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val text = exchange.requestBody.readBytes().decodeToString()
            @Suppress("UNCHECKED_CAST")
            val input = (if (text.isBlank()) null else json.fromJson(text)) as? Map<String, Any?> ?: emptyMap()
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val path = exchange.requestURI.path.trim('/').split("/")
            synchronized(this) { 200 to route(exchange.requestMethod, path, query, input, sessions[bearer]?.let { users[it] }) }
        } catch (e: ApiException) {
            e.status to mapOf("error" to e.message, "code" to e.code)
        } catch (e: Exception) {
            500 to mapOf("error" to (e.message ?: e.toString()))
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun data(value: Any?) = mapOf("data" to value)
    private val ok = mapOf("ok" to true)
    private fun now() = Instant.now().toString()
    private fun fail(status: Int, message: String, code: String? = null): Nothing = throw ApiException(status, message, code)
    private fun Map<String, Any?>.text(key: String) = (this[key] as? String)?.trim()?.takeIf { it.isNotEmpty() }
    private fun Map<String, Any?>.required(key: String) = text(key) ?: fail(400, "${key.replace('_', ' ')} is required")
    private fun User?.need(): User = this ?: fail(401, "Authentication required", "unauthorized")

    private fun route(method: String, p: List<String>, query: Map<String, String>, input: Map<String, Any?>, me: User?): Any? =
        when {
            method == "POST" && p == listOf("auth", "register") -> register(input)
            method == "POST" && p == listOf("auth", "login") -> login(input)
            method == "POST" && p == listOf("auth", "forgot-password") -> {
                users.values.firstOrNull { it.email.equals(input.text("email"), true) }?.let { resetTokens[UUID.randomUUID().toString()] = it.id }
                ok
            }
            method == "POST" && p == listOf("auth", "reset-password") -> {
                val userId = resetTokens.remove(input.required("token")) ?: fail(400, "Invalid or expired reset token")
                users.getValue(userId).password = newPassword(input.text("password"))
                ok
            }
            method == "POST" && p == listOf("auth", "change-password") -> {
                val user = me.need()
                if (user.password != input["current_password"]) fail(400, "Current password is incorrect")
                user.password = newPassword(input.text("new_password"))
                ok
            }
            method == "POST" && p == listOf("auth", "delete-account") -> {
                val user = me.need()
                if (user.password != input["password"]) fail(400, "Password is incorrect")
                users.remove(user.id)
                sessions.values.removeAll { it == user.id }
                ok
            }
            method == "GET" && p == listOf("auth", "me") -> data(userJson(me.need()))
            method == "PATCH" && p == listOf("auth", "me") -> updateProfile(me.need(), input)
            method == "GET" && p == listOf("discover") -> data(publicPlans().filter { query["city"] == null || it.fields["city"] == query["city"] }.map { planJson(it, me) })
            method == "GET" && p == listOf("discover", "cities") -> data(publicPlans().mapNotNull { it.fields["city"] as? String }.distinct().sorted())
            method == "GET" && p == listOf("templates") -> data(templateCatalog.filter { query["category"] == null || it[1] == query["category"] }.map(::templateJson))
            method == "GET" && p == listOf("templates", "categories") -> data(templateCatalog.map { it[1] }.distinct())
            method == "GET" && p == listOf("plans") -> me.need().let { user -> data(plans.values.filter { canSee(it, user) }.reversed().map { planJson(it, user) }) }
            method == "POST" && p == listOf("plans") -> data(planJson(createPlan(me.need(), input), me))
            p.size >= 2 && p[0] == "plans" -> planRoute(method, plans[p[1]] ?: fail(404, "Plan not found"), p.drop(2), query, input, me)
            method == "GET" && p == listOf("invites") -> me.need().let { user ->
                data(invites.values.filter { it.userId == user.id && it.status == "pending" }.mapNotNull { plans[it.planId] }
                    .filter { it.state !in listOf("draft", "cancelled") }.map { planJson(it, user) })
            }
            method == "GET" && p == listOf("recaps") -> me.need().let { user ->
                data(recaps.values.filter { plans[it["plan_id"]]?.let { plan -> canSee(plan, user) } == true }.reversed())
            }
            method == "GET" && p.size == 2 && p[0] == "recaps" -> {
                me.need()
                data(recaps[p[1]] ?: fail(404, "Recap not found"))
            }
            method == "GET" && p == listOf("venues") -> me.need().let { user -> data(venues.filter { it["created_by"] == user.id }) }
            method == "POST" && p == listOf("venues") -> data(createVenue(me.need(), input))
            method == "GET" && p == listOf("groups") -> me.need().let { user -> data(groups.values.filter { user.id in it.members }.map { groupJson(it, user, false) }) }
            method == "POST" && p == listOf("groups") -> {
                val user = me.need()
                val group = Group(newId("g"), input.required("name"), input.text("description"), user.id, now())
                group.members[user.id] = "owner"
                groups[group.id] = group
                data(groupJson(group, user, true))
            }
            p.size >= 2 && p[0] == "groups" -> groupRoute(method, groups[p[1]] ?: fail(404, "Group not found"), p.drop(2), input, me.need())
            else -> fail(404, "No route for $method /${p.joinToString("/")}")
        }

    // ── Accounts ────────────────────────────────────────────────────────────

    private fun newPassword(password: String?): String =
        password?.takeIf { it.length >= 8 } ?: fail(400, "Password must be at least 8 characters")

    private fun session(user: User) = UUID.randomUUID().toString().also { sessions[it] = user.id }

    private fun register(input: Map<String, Any?>): Any {
        val email = input.required("email").lowercase()
        if ('@' !in email) fail(400, "A valid email is required")
        if (users.values.any { it.email == email }) fail(409, "Email already registered", "email_taken")
        val user = User(newId("u"), email, input.required("display_name"), newPassword(input.text("password")), now())
        users[user.id] = user
        // Invites sent to this address before the account existed now belong to it.
        invites.values.filter { it.email == email }.forEach { it.userId = user.id }
        return data(mapOf("token" to session(user), "user" to userJson(user)))
    }

    private fun login(input: Map<String, Any?>): Any {
        val user = users.values.firstOrNull { it.email == input.text("email")?.lowercase() && it.password == input["password"] }
            ?: fail(401, "Invalid email or password", "invalid_credentials")
        return data(mapOf("token" to session(user), "user" to userJson(user)))
    }

    private fun updateProfile(user: User, input: Map<String, Any?>): Any {
        input.text("email")?.lowercase()?.let { email ->
            if (users.values.any { it.email == email && it.id != user.id }) fail(409, "Email already registered", "email_taken")
            user.email = email
        }
        input.text("display_name")?.let { user.name = it }
        @Suppress("UNCHECKED_CAST")
        (input["preferences"] as? Map<String, Any?>)?.let { user.preferences = user.preferences + it }
        return data(userJson(user))
    }

    private fun userJson(user: User) = mapOf(
        "id" to user.id, "email" to user.email, "display_name" to user.name, "created_at" to user.createdAt,
        // the secret key is write-only
        "preferences" to user.preferences - "stripe_secret_key",
    )

    // ── Plans ───────────────────────────────────────────────────────────────

    private fun templateJson(t: List<Any>) = mapOf(
        "id" to t[0], "template_id" to t[0], "category" to t[1], "name" to t[2],
        "default_capacity" to t[3], "default_duration_min" to t[4], "format" to "one_off",
    )

    private val qualityKeys = listOf("vibe", "what_to_bring", "parking_transit", "meeting_point", "accessibility",
        "host_expectations", "cancellation_note", "equipment", "weather_sensitivity")

    private fun createPlan(user: User, input: Map<String, Any?>): Plan {
        val title = input.required("title")
        val groupId = input.text("group_id")
        if (groupId != null && groups[groupId]?.members?.containsKey(user.id) != true) fail(403, "Not a member of this group")
        fun number(key: String) = input.text(key)?.let { it.toDoubleOrNull()?.toInt() ?: fail(400, "${key.replace('_', ' ')} must be a number") }
        val fields = mutableMapOf<String, Any?>(
            "title" to title, "description" to input.text("description"), "venue_text" to input.text("venue_text"),
            "city" to input.text("city")?.lowercase(), "price_cents" to number("price_cents")?.takeIf { it > 0 },
            "currency" to (input.text("currency") ?: "usd"), "capacity" to number("capacity"),
            "duration_min" to (number("duration_min") ?: 120), "visibility" to (input.text("visibility") ?: "invite_only"),
            "format" to (input.text("format") ?: "one_off"), "template_id" to input.text("template_id"), "group_id" to groupId,
            "recurrence" to input.text("recurrence_frequency")?.let { mapOf("frequency" to it) },
            "quality" to qualityKeys.mapNotNull { k -> input.text(k)?.let { k to it } }.toMap().takeIf { it.isNotEmpty() },
        )
        val plan = Plan(newId("p"), user.id, fields, now())
        (1..3).mapNotNull { input.text("time_option_$it") }.forEach { plan.options += Option(newId("o"), "date", it) }
        (1..3).mapNotNull { input.text("venue_option_$it") }.forEach { plan.options += Option(newId("o"), "venue", it) }
        plan.startAt = plan.options.firstOrNull { it.type == "date" }?.label
        plans[plan.id] = plan
        return plan
    }

    /** A confirmed plan is live from its start until start + duration, and completed after. */
    private fun stateOf(plan: Plan): String {
        if (plan.state != "confirmed") return plan.state
        val start = plan.startAt?.let { parseTime(it) } ?: return plan.state
        val end = start.plusSeconds(60L * ((plan.fields["duration_min"] as? Int) ?: 120))
        val now = Instant.now()
        return when {
            now.isBefore(start) -> "confirmed"
            now.isBefore(end) -> "live"
            else -> "completed"
        }
    }

    private fun parseTime(text: String): Instant? =
        runCatching { OffsetDateTime.parse(text).toInstant() }.recoverCatching { LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant() }.getOrNull()

    private fun publicPlans() = plans.values.filter { it.fields["visibility"] == "public" && stateOf(it) in listOf("collecting_responses", "confirmed", "live") }

    private fun canSee(plan: Plan, user: User) = plan.createdBy == user.id ||
        plan.responses.any { it.userId == user.id } ||
        invites.values.any { it.planId == plan.id && it.userId == user.id } ||
        groups[plan.fields["group_id"]]?.members?.containsKey(user.id) == true

    private fun responseJson(plan: Plan, r: Response) = mapOf(
        "id" to r.id, "plan_id" to plan.id, "user_id" to r.userId, "invite_id" to r.inviteId, "guest_name" to r.guestName,
        "user_name" to r.userId?.let { users[it]?.name }, "status" to r.status, "note" to r.note,
        "responded_at" to r.respondedAt, "payment_status" to r.paymentStatus,
    )

    private fun planJson(plan: Plan, viewer: User?, guest: Invite? = null): Map<String, Any?> = plan.fields + mapOf(
        "id" to plan.id, "created_by" to plan.createdBy, "state" to stateOf(plan),
        "when" to plan.startAt?.let { mapOf("start_at" to it) },
        "created_at" to plan.createdAt, "confirmed_at" to plan.confirmedAt, "updates" to plan.updates,
        "creator_name" to users[plan.createdBy]?.name, "is_organizer" to (viewer?.id == plan.createdBy),
        "responses" to plan.responses.map { responseJson(plan, it) },
        "options" to plan.options.map { o ->
            mapOf("id" to o.id, "plan_id" to plan.id, "option_type" to o.type, "label" to o.label, "value" to o.label,
                "vote_count" to o.votes.size, "votes" to o.votes.toList())
        },
        "going_count" to plan.responses.count { it.status == "going" },
        "maybe_count" to plan.responses.count { it.status == "maybe" },
        "response_count" to plan.responses.size,
        "user_response" to plan.responses.firstOrNull { viewer != null && it.userId == viewer.id }?.let { responseJson(plan, it) },
        "guest_response" to plan.responses.firstOrNull { guest != null && it.inviteId == guest.id }?.let { responseJson(plan, it) },
        "invite_status" to invites.values.firstOrNull { it.planId == plan.id && (it == guest || (viewer != null && it.userId == viewer.id)) }?.status,
    )

    private fun guestInvite(plan: Plan, token: String?) = token?.let { t -> invites.values.firstOrNull { it.planId == plan.id && it.token == t } }

    private fun requireState(plan: Plan, vararg states: String) {
        if (stateOf(plan) !in states) fail(409, "Not possible while the plan is ${stateOf(plan).replace('_', ' ')}", "invalid_state")
    }

    private fun organizer(plan: Plan, me: User?): User = me.need().also { if (it.id != plan.createdBy) fail(403, "Only the organizer can do that") }

    private fun planRoute(method: String, plan: Plan, rest: List<String>, query: Map<String, String>, input: Map<String, Any?>, me: User?): Any? {
        val action = rest.joinToString("/")
        return when {
            method == "GET" && action == "" -> {
                val guest = guestInvite(plan, query["token"])
                if (guest == null) {
                    val user = me.need()
                    if (!canSee(plan, user) && plan !in publicPlans()) fail(403, "You are not invited to this plan")
                }
                data(planJson(plan, me, guest))
            }
            method == "POST" && action == "publish" -> {
                organizer(plan, me); requireState(plan, "draft")
                plan.state = "collecting_responses"
                data(planJson(plan, me))
            }
            method == "POST" && action == "cancel" -> {
                organizer(plan, me); requireState(plan, "draft", "collecting_responses", "confirmed")
                plan.state = "cancelled"
                data(planJson(plan, me))
            }
            method == "POST" && action == "lock" -> {
                organizer(plan, me); requireState(plan, "collecting_responses")
                plan.options.filter { it.type == "date" }.maxByOrNull { it.votes.size }?.let { plan.startAt = it.label }
                plan.options.filter { it.type == "venue" }.maxByOrNull { it.votes.size }?.let { plan.fields["venue_text"] = it.label }
                plan.state = "confirmed"
                plan.confirmedAt = now()
                data(planJson(plan, me))
            }
            method == "POST" && action == "repeat" -> {
                val user = me.need()
                if (!canSee(plan, user)) fail(403, "You are not part of this plan")
                val copy = Plan(newId("p"), user.id, plan.fields.toMutableMap(), now())
                plan.options.forEach { copy.options += Option(newId("o"), it.type, it.label) }
                copy.startAt = plan.startAt
                plans[copy.id] = copy
                data(planJson(copy, user))
            }
            method == "POST" && action == "create-payment-intent" -> {
                val user = me.need(); requireState(plan, "collecting_responses", "confirmed")
                if ((plan.fields["price_cents"] as? Int ?: 0) <= 0) fail(400, "This plan is free")
                // payments go to the organizer's own account, set up with the keys saved in their profile
                val key = users[plan.createdBy]?.preferences?.get("stripe_publishable_key") as? String
                    ?: fail(400, "The organizer has not set up payments for this plan", "payments_not_configured")
                val id = "pi_" + UUID.randomUUID().toString().replace("-", "").take(24)
                payments[id] = Payment(id, plan.id, user.id, "${id}_secret_${UUID.randomUUID().toString().replace("-", "").take(16)}")
                data(mapOf("client_secret" to payments.getValue(id).clientSecret, "payment_id" to id, "publishable_key" to key))
            }
            method == "POST" && action == "confirm-payment" -> {
                val user = me.need()
                val payment = payments[input.required("payment_intent_id")]?.takeIf { it.planId == plan.id && it.userId == user.id }
                    ?: fail(404, "Payment not found")
                if (payment.id !in paidIntents) fail(402, "Payment has not been completed", "payment_unpaid")
                respond(plan, user, null, "going", null).paymentStatus = "paid"
                data(mapOf("status" to "succeeded", "payment_id" to payment.id))
            }
            method == "POST" && action == "respond" -> {
                val user = me.need()
                if (!canSee(plan, user) && plan !in publicPlans()) fail(403, "You are not invited to this plan")
                val status = input.required("status")
                val paid = plan.responses.any { it.userId == user.id && it.paymentStatus == "paid" }
                if (status == "going" && (plan.fields["price_cents"] as? Int ?: 0) > 0 && !paid) fail(402, "Payment required to RSVP as going", "payment_required")
                data(responseJson(plan, respond(plan, user, null, status, input.text("note"))))
            }
            method == "POST" && action == "guest-respond" -> {
                val invite = guestInvite(plan, input.text("token")) ?: fail(403, "Invalid invite link")
                val name = input.required("guest_name")
                data(responseJson(plan, respond(plan, null, invite, input.required("status"), input.text("note")).also { it.guestName = name }))
            }
            method == "POST" && action in listOf("commit", "checkin", "running-late") -> {
                val user = me.need(); requireState(plan, "confirmed", "live")
                val response = plan.responses.firstOrNull { it.userId == user.id && it.status == "going" }
                    ?: fail(409, "RSVP as going first")
                when (action) {
                    "commit" -> response.committed = true
                    "checkin" -> response.checkedIn = true
                    else -> plan.updates += mapOf("message" to "${user.name} is running late" + (input.text("eta")?.let { " (ETA $it min)" } ?: ""),
                        "posted_at" to now(), "posted_by" to user.id)
                }
                ok
            }
            method == "POST" && action == "vote" -> {
                requireState(plan, "collecting_responses")
                val voter = guestInvite(plan, input.text("token"))?.let { "guest:${it.id}" } ?: me.need().id
                val option = plan.options.firstOrNull { it.id == input.text("option_id") } ?: fail(404, "Option not found")
                option.votes += voter
                data(mapOf("id" to option.id, "plan_id" to plan.id, "option_type" to option.type, "label" to option.label, "vote_count" to option.votes.size))
            }
            method == "POST" && action == "broadcast" -> {
                val user = organizer(plan, me)
                plan.updates += mapOf("message" to input.required("message"), "posted_at" to now(), "posted_by" to user.id)
                ok
            }
            method == "GET" && action == "invites" -> {
                organizer(plan, me)
                data(invites.values.filter { it.planId == plan.id }.map { inv ->
                    mapOf("id" to inv.id, "plan_id" to plan.id, "invited_email" to inv.email, "invited_user_id" to inv.userId,
                        "token" to inv.token, "status" to inv.status, "sent_at" to inv.sentAt,
                        "display" to (inv.userId?.let { users[it]?.name } ?: inv.email))
                })
            }
            method == "POST" && action == "invites" -> {
                organizer(plan, me)
                val emails = (input["emails"] as? List<*>).orEmpty().mapNotNull { (it as? String)?.trim()?.lowercase() }.filter { '@' in it }
                if (emails.isEmpty()) fail(400, "At least one valid email is required")
                val fresh = emails.distinct().filter { e -> invites.values.none { it.planId == plan.id && it.email == e } }
                fresh.forEach { email ->
                    val invite = Invite(newId("i"), plan.id, email, users.values.firstOrNull { it.email == email }?.id,
                        UUID.randomUUID().toString().replace("-", ""), now())
                    invites[invite.id] = invite
                }
                data(mapOf("created" to fresh.size))
            }
            method == "POST" && action == "decline-invite" -> {
                val user = me.need()
                val invite = invites.values.firstOrNull { it.planId == plan.id && it.userId == user.id } ?: fail(404, "No invite to decline")
                invite.status = "declined"
                respond(plan, user, null, "not_going", null)
                ok
            }
            method == "POST" && action == "recap" -> {
                val user = organizer(plan, me); requireState(plan, "completed")
                val recap = mapOf(
                    "id" to newId("r"), "plan_id" to plan.id, "plan_id_str" to plan.id, "created_by" to user.id, "type" to "host",
                    "content" to mapOf("text" to input.text("text"), "what_worked" to input.text("what_worked"), "what_to_improve" to input.text("what_to_improve")),
                    "visibility" to "attendees", "created_at" to now(), "plan_title" to plan.fields["title"], "creator_name" to user.name,
                )
                recaps[recap["id"] as String] = recap
                data(recap)
            }
            else -> fail(404, "No route for $method /plans/${plan.id}/$action")
        }
    }

    /** Records (or updates) one person's answer; the invite, if any, follows it. */
    private fun respond(plan: Plan, user: User?, invite: Invite?, status: String, note: String?): Response {
        requireState(plan, "collecting_responses", "confirmed")
        if (status !in listOf("going", "maybe", "not_going")) fail(400, "Unknown status $status")
        val existing = plan.responses.firstOrNull { (user != null && it.userId == user.id) || (invite != null && it.inviteId == invite.id) }
        val capacity = plan.fields["capacity"] as? Int
        if (status == "going" && existing?.status != "going" && capacity != null && plan.responses.count { it.status == "going" } >= capacity) {
            fail(409, "This plan is full")
        }
        val response = existing ?: Response(newId("resp"), user?.id, invite?.id, null, status, note, now()).also { plan.responses += it }
        response.status = status
        response.note = note
        response.respondedAt = now()
        (invite ?: invites.values.firstOrNull { it.planId == plan.id && user != null && it.userId == user.id })?.status =
            if (status == "not_going") "declined" else "accepted"
        return response
    }

    // ── Venues & groups ─────────────────────────────────────────────────────

    private fun createVenue(user: User, input: Map<String, Any?>): Map<String, Any?> {
        val venue = mapOf("id" to newId("v"), "name" to input.required("name"), "created_by" to user.id) +
            listOf("address", "city", "category", "cost_level", "indoor_outdoor", "accessibility", "notes").associateWith { input.text(it) }
        venues += venue
        return venue
    }

    private fun groupJson(group: Group, viewer: User, detail: Boolean): Map<String, Any?> = mapOf(
        "id" to group.id, "name" to group.name, "description" to group.description, "created_by" to group.createdBy,
        "member_count" to group.members.size, "created_at" to group.createdAt,
        "is_owner" to (group.createdBy == viewer.id), "my_role" to group.members[viewer.id],
    ) + if (!detail) emptyMap() else mapOf(
        "members" to group.members.map { (key, role) -> memberJson(group, key, role) },
        "plans" to plans.values.filter { it.fields["group_id"] == group.id }.map { planJson(it, viewer) },
    )

    private fun memberJson(group: Group, key: String, role: String) =
        mapOf("id" to "${group.id}:$key", "user_id" to users[key]?.id, "display_name" to (users[key]?.name ?: key), "role" to role)

    private fun groupRoute(method: String, group: Group, rest: List<String>, input: Map<String, Any?>, me: User): Any? {
        if (me.id !in group.members) fail(403, "Not a member of this group")
        return when {
            method == "GET" && rest.isEmpty() -> data(groupJson(group, me, true))
            method == "POST" && rest == listOf("members") -> {
                if (group.createdBy != me.id) fail(403, "Only the group owner can add members")
                val email = input.required("email").lowercase()
                val user = users.values.firstOrNull { it.email == email }
                val key = user?.id ?: email
                if (key in group.members) fail(409, "Already a member")
                group.members[key] = if (user != null) "member" else "invited"
                data(memberJson(group, key, group.members.getValue(key)))
            }
            else -> fail(404, "No route for $method /groups/${group.id}")
        }
    }
}
