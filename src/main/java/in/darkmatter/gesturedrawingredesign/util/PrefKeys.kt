package `in`.darkmatter.gesturedrawingredesign.util

/**
 * Keys of values kept in shared preferences and saved instance state.
 */
object PrefKeys {
    /**
     * Changing a key's text leaves values stored under the old key unread.
     */
    const val darkThemeKey = "dark_theme"
    const val fragIndexKey = "frag_index"
}
