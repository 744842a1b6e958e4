/*
 * Calls MobileApi's session action, passing the cookie string unchanged.
 */
package sk.zenbenor.partner

fun fetchSession(cookies: String) = MobileApi.call(action = "session", cookie = cookies)
