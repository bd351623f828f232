/*
 * Turns an integer billing response code into a sentence for the user; a code without its own
 * case, such as 6, gives "Billing error (6)".
 */
package `in`.darkmatter.gesturedrawingredesign.util

/**
 * Words for the billing client's response codes.
 */
object BillingMessages {

    fun describeResponseCode(responseCode: Int): String = when (responseCode) {
        -2 -> "Subscriptions are not supported on this device"
        -1 -> "Billing service disconnected"
        0 -> "OK"
        1 -> "Purchase cancelled"
        2 -> "Billing service unavailable"
        3 -> "Billing is unavailable"
        4 -> "This plan is unavailable"
        5 -> "Billing is not set up correctly"
        7 -> "You already own this plan"
        8 -> "You do not own this plan"
        else -> "Billing error ($responseCode)"
    }
}
