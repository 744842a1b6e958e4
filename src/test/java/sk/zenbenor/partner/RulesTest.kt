/*
 * Tests the app's pure rules without network or storage. It covers localTerms pricing and
 * commission, outbox counting, order status labels, checks on portal URLs, the portal-recovery
 * decision and the catalog date label. Small helpers build a one-product catalog and a one-row
 * order, so each test varies only the plan, the cooperation mode or the quantity.
 */
package sk.zenbenor.partner

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * The catalog has one product "t" with one variant "v" at 1000 cents and base 12300. monthly
     * defaults to 7, and the tier tests count on that.
     */
    private fun catalog(mode: String, plan: JSONObject, monthly: Long = 7) = JSONObject()
        .put("context", JSONObject().put("cooperation_mode", mode).put("plan", plan).put("monthly_units", monthly))
        .put("products", JSONArray().put(JSONObject().put("id", "t").put("variants", JSONArray()
            .put(JSONObject().put("id", "v").put("unit_cents", 1000).put("base_unit_cents", 12300)))))

    /**
     * The row is built without checking the quantity, so out-of-range values reach localTerms.
     */
    private fun rows(quantity: Int) = JSONArray().put(JSONObject().put("product_id", "t").put("variant_id", "v").put("quantity", quantity))

    /**
     * There are two tiers: 0 to 9 units at 500 bp, and 10 units up at 800 bp, where a null max
     * leaves the tier open-ended. The plan discount is zero.
     */
    private val tiers = JSONObject().put("mode", "tiers").put("discount_bp", 0)
        .put("tiers", JSONArray().put(JSONObject().put("min", 0).put("max", 9).put("bp", 500)).put(JSONObject().put("min", 10).put("max", JSONObject.NULL).put("bp", 800)))

    @Test fun localTermsPicksTierWithThisOrderAndRounds() {
        // 7 units this month plus 1 makes 8, which stays in the 0 to 9 tier.
        val below = localTerms(catalog("commission", tiers), rows(1))
        assertEquals(500L, below.getLong("rate_bp"))
        // 1000 cents gross without 23 % VAT, rounded half up; base 12300 at 500 bp gives 500 cents.
        assertEquals(813L, below.getLong("net_cents"))
        assertEquals(500L, below.getLong("commission_cents"))
        // 7 units this month plus 3 reach the tier from 10.
        val above = localTerms(catalog("commission", tiers), rows(3))
        assertEquals(800L, above.getLong("rate_bp"))
        // 3 units at 1000 cents each give 3000 gross.
        assertEquals(3000L, above.getLong("gross_cents"))
        assertEquals(2400L, above.getLong("commission_cents"))
    }

    @Test fun localTermsFixedAndB2bPlans() {
        // With a fixed plan, fixed_bp is the rate whatever the month's volume, so 7 + 2 units
        // still give 1000 bp.
        val fixed = localTerms(catalog("commission", JSONObject().put("mode", "fixed").put("discount_bp", 0).put("fixed_bp", 1000)), rows(2))
        assertEquals(1000L, fixed.getLong("rate_bp"))
        assertEquals(2000L, fixed.getLong("commission_cents"))
        // A b2b plan gives rate and commission 0 and passes the plan's discount_bp of 2500 into
        // the terms.
        val b2b = localTerms(catalog("b2b", JSONObject().put("mode", "b2b").put("discount_bp", 2500)), rows(2))
        assertEquals(0L, b2b.getLong("rate_bp"))
        assertEquals(0L, b2b.getLong("commission_cents"))
        assertEquals(2500L, b2b.getLong("discount_bp"))
    }

    @Test fun localTermsRefusesQuantityOutOfRange() {
        // Zero and 100,001 must each raise IllegalArgumentException. Another exception type, or no
        // exception, makes the assertion fail.
        for (quantity in listOf(0, 100_001)) {
            assertTrue(runCatching { localTerms(catalog("commission", tiers), rows(quantity)) }.exceptionOrNull() is IllegalArgumentException)
        }
    }

    @Test fun outboxCountsAndStatusLabels() {
        // AUTH and REVIEW both count as review (2), the two PENDING entries as pending, and SENT
        // as sent. unfinished is 4, so it covers pending and review but not sent.
        val counts = outboxCounts(listOf("PENDING", "AUTH", "REVIEW", "SENT", "PENDING"))
        assertEquals(OutboxCounts(pending = 2, review = 2, sent = 1), counts)
        assertEquals(4, counts.unfinished)
        // Only the PENDING label depends on the second argument. SENT gives the same text with
        // false.
        assertEquals("Čaká na odoslanie", orderStatusLabel("PENDING", true))
        assertEquals("Čaká na internet", orderStatusLabel("PENDING", false))
        assertEquals("Pripojte účet znova", orderStatusLabel("AUTH", true))
        assertEquals("Vyžaduje kontrolu", orderStatusLabel("REVIEW", true))
        assertEquals("Odoslaná", orderStatusLabel("SENT", false))
    }

    @Test fun portalRecoveryUrlAndTrustedPortal() {
        val detail = "$PORTAL/order_detail.php?order=OBJ-1"
        // A known portal page comes back unchanged.
        assertEquals(detail, portalRecoveryUrl(detail))
        // Every one of these falls back to the dashboard: null, another host, a non-default port,
        // user info in the URL, an unknown page and plain http.
        for (url in listOf(null, "https://evil.example/dashboard.php", "https://partner-portal.example:8443/orders.php",
            "https://user@partner-portal.example/orders.php", "$PORTAL/unknown.php", "http://partner-portal.example/orders.php")) {
            assertEquals("$PORTAL/dashboard.php", portalRecoveryUrl(url))
        }
        assertTrue(trustedPortal(Uri.parse("$PORTAL/orders.php")))
        // An explicit port 443 is trusted like the default port.
        assertTrue(trustedPortal(Uri.parse("https://partner-portal.example:443/orders.php")))
        // A subdomain, another port, user info and http are each rejected. The URL is passed as
        // the failure message.
        for (url in listOf("https://shop.partner-portal.example/", "https://partner-portal.example:8443/", "https://a@partner-portal.example/", "http://partner-portal.example/")) {
            assertFalse(url, trustedPortal(Uri.parse(url)))
        }
    }

    @Test fun shouldRecoverPortalOnlyOnlineAfterConnectionLoss() {
        // The result is true only when the first argument is true and either the failure is
        // CONNECTION or the third argument is true.
        assertTrue(shouldRecoverPortal(true, PortalFailure.CONNECTION, false))
        assertTrue(shouldRecoverPortal(true, null, true))
        assertFalse(shouldRecoverPortal(true, null, false))
        assertFalse(shouldRecoverPortal(false, PortalFailure.CONNECTION, true))
    }

    @Test fun catalogDateLabelFallsBack() {
        assertEquals("uložený v telefóne", catalogDateLabel("včera"))
        // The regex leaves the day and hour open, because converting the +01:00 time to the test
        // machine's zone can shift them.
        assertTrue(catalogDateLabel("2026-12-16T09:30:00+01:00").matches(Regex("\\d\\d\\. 12\\. 2026 o \\d\\d:30")))
    }
}
