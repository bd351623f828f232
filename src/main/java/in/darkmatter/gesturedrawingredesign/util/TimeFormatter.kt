/*
 * Splits a duration in milliseconds into days, hours, minutes and whole seconds, then renders it
 * as words, as a colon-separated clock or as a TimeSpent value. Each method repeats the same
 * split: days come from the total and each smaller unit from what is left after the larger ones.
 * Leftover milliseconds are dropped.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import `in`.darkmatter.gesturedrawingredesign.data.stats.TimeSpent as TimeSpan

object TimeFormatter {

    /**
     * For example, 3,725,000 ms splits into 1 h, 2 m and 5 s and gives "1 hours, 2 minutes, 5
     * seconds". Zero parts are skipped, a trailing ", " is removed by trim() and then trim(','),
     * and anything under one second gives an empty string.
     */
    fun formatDuration(duration: Long): String {
        val SECOND: Long = 1000
        val MINUTE = 60 * SECOND
        val HOUR = 60 * MINUTE
        val DAY = 24 * HOUR
        val T = duration
        val d = T / DAY
        val h = (T % DAY) / HOUR
        val m = ((T % DAY) % HOUR) / MINUTE
        val s = ((T % DAY) % HOUR % MINUTE) / SECOND

        val sb = StringBuilder()
        if (d > 0) {
            sb.append("$d days, ")
        }
        if (h > 0) {
            sb.append("$h hours, ")
        }
        if (m > 0) {
            sb.append("$m minutes, ")
        }
        if (s > 0) {
            sb.append("$s seconds")
        }
        return sb.toString().trim().trim(',')
    }


    fun formatClock(duration: Long): String {
        val SECOND: Long = 1000
        val MINUTE = 60 * SECOND
        val HOUR = 60 * MINUTE
        val DAY = 24 * HOUR
        val T = duration
        val d = T / DAY
        val h = (T % DAY) / HOUR
        val m = ((T % DAY) % HOUR) / MINUTE
        val s = ((T % DAY) % HOUR % MINUTE) / SECOND

        // Leading zero parts are left out ("19" for 19 s); once a part is shown, every smaller part
        // follows, so 3605 s reads "1 : 0 : 5".
        val sb = StringBuilder()
        if (d > 0) {
            sb.append("$d : ")
        }
        if (h > 0 || sb.isNotEmpty()) {
            sb.append("$h : ")
        }
        if (m > 0 || sb.isNotEmpty()) {
            sb.append("$m : ")
        }
        // Seconds are always appended, so a duration under one second gives "0".
        sb.append("$s")
        return sb.toString().trim().trim(',')
    }

    /**
     * Returns the same day, hour, minute and second split as formatDuration, as a TimeSpent.
     */
    fun toTimeSpan(duration: Long): TimeSpan {
        val SECOND: Long = 1000
        val MINUTE = 60 * SECOND
        val HOUR = 60 * MINUTE
        val DAY = 24 * HOUR
        val T = duration
        val d = T / DAY
        val h = (T % DAY) / HOUR
        val m = ((T % DAY) % HOUR) / MINUTE
        val s = ((T % DAY) % HOUR % MINUTE) / SECOND

        val sb = StringBuilder()
        if (d > 0) {
            sb.append("$d days, ")
        }
        if (h > 0) {
            sb.append("$h hours, ")
        }
        if (m > 0) {
            sb.append("$m minutes, ")
        }
        if (s > 0) {
            sb.append("$s seconds")
        }
        return TimeSpan(d, h, m, s)
    }
}
