/*
 * Converts Date values to and from millisecond timestamps, and @JvmStatic exposes both as static
 * methods to Java callers.
 */
package `in`.darkmatter.gesturedrawingredesign.database.converter

import java.util.Date

class DateConverter {

    companion object {
        @JvmStatic
        fun toDate(dateTimestamp: Long): Date {
            return Date(dateTimestamp)
        }

        @JvmStatic
        fun toTimestamp(date: Date): Long {
            return date.time
        }
    }

}
