/*
 * Calls MobileApi's catalog action with linked's token; a missing token makes getString throw.
 */
package sk.zenbenor.partner

import org.json.JSONObject

fun fetchCatalog(linked: JSONObject) = MobileApi.call(action = "catalog", token = linked.getString("token"))
