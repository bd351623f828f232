/*
 * Holds a round's title and description, and the description defaults to the text None.
 */
package `in`.darkmatter.gesturedrawingredesign.model

data class AddRoundMenuItem(
    var title: String? = null,
    var description: String? = "None"
) {
    override fun toString(): String {
        return "AddRoundMenuItem(title=$title, descitpion=$description)"
    }
}
