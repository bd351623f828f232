package `in`.darkmatter.gesturedrawingredesign.util

import java.text.NumberFormat

/**
 * The number with the locale's grouping, e.g. 1,234.
 */
fun Int.formatNumber(): String = NumberFormat.getIntegerInstance().format(this)
