/*
 * An image button that works as a checkbox: each click flips a boolean, tints the image with the
 * colour set for the new state, then calls the optional listener. The colours and the starting
 * state are read from the layout's styleable attributes in every constructor, before the button
 * becomes its own click listener.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.util.AttributeSet
import android.view.View
import `in`.darkmatter.gesturedrawingredesign.R

class CheckboxImageViewButton : AppCompatImageButton, View.OnClickListener {

    /**
     * null when the layout gives no colour for that state.
     */
    private var checkedColor: Int? = null
    private var uncheckedColor: Int? = null

    private var checked = false

    /**
     * Optional: onClick checks isInitialized before calling it, so leaving it unset never throws;
     * it receives the new state.
     */
    lateinit var onCheckedChangedListener: (view: View?, c: Boolean) -> Unit

    constructor(context: Context) : super(context, null) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs, defStyle)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckboxImageViewButton, defStyle, 0
        )

        // hasValue keeps the field null when the attribute is missing, so the 0 default is never
        // applied as a tint.
        if (attr.hasValue(R.styleable.CheckboxImageViewButton_checkedColor)) checkedColor = attr.getColor(R.styleable.CheckboxImageViewButton_checkedColor, 0)
        if (attr.hasValue(R.styleable.CheckboxImageViewButton_uncheckedColor)) uncheckedColor = attr.getColor(R.styleable.CheckboxImageViewButton_uncheckedColor, 0)
        checked = attr.getBoolean(R.styleable.CheckboxImageViewButton_checked, false)

        attr.recycle()

        applyColorFilter()

        // A later setOnClickListener call from outside replaces this and stops the toggling.
        this.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        checked = !checked
        applyColorFilter()
        if (this::onCheckedChangedListener.isInitialized) {
            onCheckedChangedListener(v, checked)
        }
    }

    private fun applyColorFilter() {
        if (checked) {
            checkedColor?.let { this.setColorFilter(it) }
        } else {
            // With no colour for this state nothing is set, so the previous state's tint stays on
            // the image.
            uncheckedColor?.let { this.setColorFilter(it) }
        }
    }
}
