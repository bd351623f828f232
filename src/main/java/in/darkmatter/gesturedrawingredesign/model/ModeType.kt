/*
 * Numbers the three practice modes; PracticePreference stores the number.
 */
package `in`.darkmatter.gesturedrawingredesign.model

enum class ModeType(val value: Int) {
    ROUND(1),
    IMAGE(2),
    SESSION(3)
}
