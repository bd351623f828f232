package `in`.darkmatter.gesturedrawingredesign.ui.slide

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment

/**
 * The slideshow screen's base: a presenter-driven screen of the given layout.
 */
abstract class BaseSlideFragment<P : BasePresenter>(layoutId: Int) : BaseViewFragment<P>(layoutId)
