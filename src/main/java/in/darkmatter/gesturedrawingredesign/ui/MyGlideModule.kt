/*
 * Registers Glide's app module so its annotation processor generates the GlideApp API.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class MyGlideModule : com.bumptech.glide.module.AppGlideModule() {
}
