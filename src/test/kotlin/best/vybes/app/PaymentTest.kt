/*
 * Drives a paid RSVP without a real payment sheet. Robolectric records the sheet activity the app
 * starts, the test checks that its extras carry the backend's client secret, and then it hands a
 * result back through the activity result registry. One test walks the failure paths in order,
 * ahead of the success: no organizer keys, a failed sheet, a completed sheet the backend still
 * sees as unpaid, and then a paid one. After each attempt it checks the responses recorded on the
 * stub backend.
 */
package best.vybes.app

import android.app.Activity
import android.content.Intent
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheetContractV2
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PaymentTest : AppTest() {

    /** Taps "going" on the paid plan and returns the payment sheet's launch (request code, client secret shown). */
    private fun payAndRsvp(): Pair<Int, String> {
        // Opens the paid plan from the plans list, so the app must be freshly launched and signed
        // in.
        tap("Paid supper club")
        waitFor("Pay & RSVP")
        tap("Add Response")
        // Waits until the app has asked the backend for a payment, then takes the last entry as
        // this attempt's payment.
        compose.waitUntil(10_000) { idle(); backend.payments.isNotEmpty() }
        val payment = backend.payments.values.last()
        var launched: Pair<Int, String>? = null
        // nextStartedActivityForResult removes the recorded start, so each attempt sees its own
        // sheet launch.
        compose.waitUntil(10_000) {
            idle()
            onActivity { activity ->
                shadowOf(activity).nextStartedActivityForResult?.let { started ->
                    assertTrue(started.intent.component!!.className.endsWith("PaymentSheetActivity"))
                    // Joins the string form of every extra, so the secret can be found without
                    // knowing the sheet's extra keys.
                    val args = started.intent.extras!!.keySet().joinToString { started.intent.extras!!.get(it).toString() }
                    assertTrue("sheet shows the plan's client secret", payment.clientSecret in args)
                    // The publishable key must be the one the organizer saved in preferences.
                    assertEquals("pk_test_bob", PaymentConfiguration.getInstance(activity).publishableKey)
                    launched = started.requestCode to payment.id
                }
            }
            launched != null
        }
        return launched!!
    }

    /**
     * Delivers the result as if the sheet had returned RESULT_OK with these extras. Null extras
     * are read as a failed sheet.
     */
    private fun answer(requestCode: Int, data: Intent?) = onActivity {
        it.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, data)
    }

    @Test
    fun payAndRsvpFailsWhileUnpaidThenRecordsGoingOncePaid() {
        val bob = account("Bob")
        // The price is sent as the string "1500".
        val id = plan(bob, "Paid supper club", extra = mapOf("price_cents" to "1500"))
        // Invites Ada so the plan appears in her list.
        data("POST", "plans/$id/invites", mapOf("emails" to listOf("ada@example.com")), bob)
        signIn(account("Ada"), "ada@example.com")
        launch()
        tap("Paid supper club")
        waitFor("Pay & RSVP")
        tap("Add Response")
        waitFor("The organizer has not set up payments for this plan")   // Bob saved no keys yet
        // Saves Bob's Stripe keys so that later attempts can create a payment.
        data("PATCH", "auth/me", mapOf("preferences" to mapOf("stripe_publishable_key" to "pk_test_bob", "stripe_secret_key" to "sk_test_bob")), bob)

        // Relaunches so the plan is loaded again from the start.
        launch()
        val (firstRequest, _) = payAndRsvp()
        answer(firstRequest, null)                     // the sheet failed
        waitFor("Payment failed.")
        // A failed sheet records no response.
        assertTrue(backend.plans.getValue(id).responses.isEmpty())

        launch()
        val (request, paymentId) = payAndRsvp()
        answer(request, Intent().putExtras(PaymentSheetContractV2.Result(PaymentSheetResult.Completed).toBundle()))
        waitFor("Payment has not been completed")      // billing answers unpaid
        assertTrue(backend.plans.getValue(id).responses.isEmpty())

        launch()
        val (paidRequest, paidId) = payAndRsvp()
        // Marks the payment paid before the sheet's result arrives, so the app's check finds it
        // paid.
        backend.markPaid(paidId)
        answer(paidRequest, Intent().putExtras(PaymentSheetContractV2.Result(PaymentSheetResult.Completed).toBundle()))
        waitFor("Payment successful! You're going.")
        // Exactly one response is stored, with status "going" and payment status "paid".
        assertEquals("going" to "paid", backend.plans.getValue(id).responses.single().let { it.status to it.paymentStatus })
        // Each attempt created a new payment, not a reused one.
        assertTrue(paymentId != paidId)
    }
}
