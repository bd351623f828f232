/*
 * A ViewPager whose page swiping can be switched off with swipeEnabled. When it is false, both
 * touch handlers return false without passing the event on, so the pager neither takes touches
 * from its children nor changes pages.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class CustomViewPager : ViewPager {

    var swipeEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event)
        }
        return this.swipeEnabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event)
        }
        return this.swipeEnabled
    }

}
