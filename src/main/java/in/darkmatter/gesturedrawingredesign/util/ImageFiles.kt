/*
 * Image check by a case-insensitive suffix: .jpg, .png or .jpeg.
 */
package `in`.darkmatter.gesturedrawingredesign.util

fun String.isImageFile() = this.toLowerCase().endsWith(".jpg")
        || this.toLowerCase().endsWith(".png")
        || this.toLowerCase().endsWith(".jpeg")
