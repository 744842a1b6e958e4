/*
 * Prices order rows locally against a cached catalog. Each row is matched to its product and
 * variant, and its totals are summed in cents. A commission rate is then chosen from the plan, and
 * everything is returned as one JSON summary. All rounding goes through moneyRound, and euros only
 * formats cents for display.
 */
package sk.zenbenor.partner

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

const val PORTAL = "https://partner-portal.example"

/**
 * getJSONObject throws if an element is not an object, so mixed arrays fail instead of being
 * skipped.
 */
fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/**
 * Cents are divided by 100 and shown with two decimals and Slovak grouping, so 123456 becomes
 * 1234,56 €.
 */
fun Long.euros(): String = String.format(Locale.forLanguageTag("sk-SK"), "%,.2f €", this / 100.0)

// Integer division rounded half up.
fun moneyRound(n: Long, d: Long): Long = (n + d / 2) / d

/**
 * Any missing key, unknown product or variant id, or limit breach throws, so no partial summary is
 * ever returned.
 */
fun localTerms(catalog: JSONObject, rows: JSONArray): JSONObject {
    val context = catalog.getJSONObject("context")
    val plan = context.getJSONObject("plan")
    val mode = context.getString("cooperation_mode")
    var gross = 0L
    var base = 0L
    var requestedUnits = 0L
    val lines = JSONArray()
    rows.objects().forEach { line ->
        val product = catalog.getJSONArray("products").objects().first { it.getString("id") == line.getString("product_id") }
        val variant = product.getJSONArray("variants").objects().first { it.getString("id") == line.getString("variant_id") }
        // Each row must hold 1 to 100000 units; require throws IllegalArgumentException otherwise.
        val quantity = line.getLong("quantity").also { require(it in 1..100_000) }
        val unit = variant.getLong("unit_cents")
        val baseUnit = variant.getLong("base_unit_cents")
        gross += unit * quantity
        base += baseUnit * quantity
        requestedUnits += quantity
        lines.put(JSONObject().put("product_id", product.getString("id")).put("variant_id", variant.getString("id")).put("quantity", quantity).put("unit_cents", unit).put("base_unit_cents", baseUnit))
    }
    // Empty rows fail here because requestedUnits stays 0.
    require(requestedUnits in 1..100_000 && gross <= 9_999_999_999L)
    // Example: a gross of 12300 gives 123000000 / 12300 = 10000 net cents.
    val net = moneyRound(gross * 10_000L, 12_300L)
    // The tier is chosen by the month's units plus this order's. The first tier in order wins, and
    // a null max has no upper bound.
    val units = context.getLong("monthly_units") + requestedUnits
    // Commission rate in basis points, picked by plan mode or by the tier matching this month's units.
    val rate = when (plan.getString("mode")) {
        "b2b" -> 0L
        "fixed" -> plan.getLong("fixed_bp")
        else -> plan.getJSONArray("tiers").objects().first { row ->
            units >= row.getLong("min") && (row.isNull("max") || units <= row.getLong("max"))
        }.getLong("bp")
    }
    // Base is scaled like net, then multiplied by the rate and divided by 10000: a base of 12300
    // at 500 bp gives 10000 × 500 / 10000 = 500 cents.
    return JSONObject()
        .put("mode", mode)
        .put("discount_bp", plan.getLong("discount_bp"))
        .put("lines", lines)
        .put("gross_cents", gross)
        .put("net_cents", net)
        .put("delivery_cents", 0)
        .put("rate_bp", rate)
        .put("commission_cents", if (mode == "b2b") 0L else moneyRound(moneyRound(base * 10_000L, 12_300L) * rate, 10_000L))
}
