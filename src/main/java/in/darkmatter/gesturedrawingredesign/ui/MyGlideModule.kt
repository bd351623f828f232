package `in`.darkmatter.gesturedrawingredesign.ui

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class MyGlideModule : b.b.a.r.a_2() {
}
