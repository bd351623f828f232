/*
 * An image view that can draw a square grid over the area its image occupies, turn the image grey
 * and report double taps. Grid colour, stroke width, square size in dp and visibility come from
 * styleable attributes, and each setter updates the paint and redraws. dispatchDraw scales the
 * drawable's bounds through the image matrix, centres that size in the view, outlines it, and
 * draws a line every sliceSize dp from its top and left edges. Every touch goes to a gesture
 * detector whose only action is calling onDoubleTap.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import `in`.darkmatter.gesturedrawingredesign.R
import kotlin.math.ceil

class GridToolView : AppCompatImageView {

    /**
     * Set in every constructor and read in dispatchDraw for the dp-to-pixel conversion.
     */
    private var context: Context? = null
    // Reused by every draw: the image's bounds as shown, and their copy in view coordinates
    private val shownBounds = RectF()
    private val bounds = Rect()

    private lateinit var mGridPaint: Paint
    private lateinit var mGesture: GestureDetectorCompat

    /**
     * The setter writes to mGridPaint, which is why initAttributes creates the paint before any
     * attribute is assigned to these properties.
     */
    var gridColor = 0
        set(value) {
            field = value
            mGridPaint.color = value
            invalidate()
        }
    // Stroke width of the grid in pixels
    var strokeWidth = 0
        set(value) {
            field = value
            mGridPaint.strokeWidth = value.toFloat()
            invalidate()
        }
    // Size of each slice or square in the grid
    var sliceSize: Float = 0F
        set(value) {
            // The value is in dp and converted only at draw time; 0 or less draws no grid.
            field = value
            invalidate()
        }
    var showGrid: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Optional: the gesture callback checks isInitialized before calling it.
     */
    lateinit var onDoubleTap: (view: View) -> Unit

    companion object {
        private val defaultShowGrid: Boolean = false
        private var defaultGridColor = Color.RED
        private var defaultStrokeWidth = 2
        private var defaultSliceSize = 50

        /**
         * Scales by densityDpi / 160, e.g. 50 dp at 480 dpi gives 150 px.
         */
        fun dpToPx(value: Float, context: Context): Float {
            return value * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }


    constructor(context: Context) : super(context, null) {
        this.context = context
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        this.context = context
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        initAttributes(context, attrs, defStyle)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        mGridPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.GridToolView, defStyle, 0
        )

        showGrid = attr.getBoolean(R.styleable.GridToolView_showGrid, defaultShowGrid)
        gridColor = attr.getColor(R.styleable.GridToolView_gridColor, defaultGridColor)
        strokeWidth = attr.getColor(R.styleable.GridToolView_strokeWidth, defaultStrokeWidth)
        sliceSize = attr.getColor(R.styleable.GridToolView_sliceSize, defaultSliceSize).toFloat()

        mGridPaint.apply {
            color = gridColor
            strokeWidth = this@GridToolView.strokeWidth.toFloat()
            style = Paint.Style.STROKE
        }

        attr.recycle()

        // The detector's event is ignored; a double tap only forwards this view to onDoubleTap.
        mGesture = GestureDetectorCompat(context, GridToolView.GestureListener { _ ->
            if (this@GridToolView::onDoubleTap.isInitialized) {
                onDoubleTap(this@GridToolView)
            }
        })
    }

    /**
     * A saturation of 0 turns every pixel grey; this replaces any filter already set, and
     * resetColorFilter removes it.
     */
    fun desaturate() {
        val desaturate = ColorMatrix().apply {
            setSaturation(0F)
        }
        colorFilter = ColorMatrixColorFilter(desaturate)
        invalidate()
    }

    fun resetColorFilter() {
        clearColorFilter()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (showGrid && drawable != null && sliceSize > 0) {
            // Draw bounds
            // (a copy of the drawable's bounds, at the size the image matrix shows it)
            shownBounds.set(drawable.bounds)
            // Only the size is used afterwards, e.g. a 1000x500 drawable at a scale of 0.5 becomes
            // 500x250.
            imageMatrix.mapRect(shownBounds)
            shownBounds.round(bounds)

            val imageWidth = bounds.width().toFloat()
            val imageHeight = bounds.height().toFloat()

            // The matrix's translation is not used; the rectangle is centred in the view instead,
            // e.g. a 500 px wide image in a 700 px view starts at x = 100.
            val paddingWidth = (width - imageWidth) / 2.0F
            val paddingHeight = (height - imageHeight) / 2.0F

            val imageTop = paddingHeight
            val imageBottom = paddingHeight + imageHeight
            val imageLeft = paddingWidth
            val imageRight = paddingWidth + imageWidth

            // A sliceSize of 0 gives infinite counts that truncate to Int.MAX_VALUE, so the loops
            // below would run for a very long time; the check above draws no grid for it.
            val sliceDimen = dpToPx(sliceSize, context!!)

            // Moves the copy to view coordinates; the drawable's own bounds stay as they are.
            bounds.top = imageTop.toInt()
            bounds.left = imageLeft.toInt()
            bounds.bottom = imageBottom.toInt()
            bounds.right = imageRight.toInt()

            // To clarify the area of the image
            canvas.drawRect(bounds, mGridPaint)

            // Draw grid
            var maxHorizontalSlices = 0
            var maxVerticalSlices = 0

            // Example: a 500x300 px image with 150 px squares gives 300 / 150 = 2 horizontal lines
            // and ceil(500 / 150) = 4 vertical ones; the fourth, at left + 600, lies past the
            // right edge and is skipped below.
            if (imageWidth > imageHeight) {
                // We will take the highest side as a constant side
                // Then we will try to obtain the intersections on the other side
                // This will make sure the grid completely covers the image bounds
                maxHorizontalSlices = (imageHeight / sliceDimen).toInt()
                maxVerticalSlices = ceil((imageWidth / sliceDimen).toDouble()).toInt()
            } else {
                maxHorizontalSlices = ceil((imageHeight / sliceDimen).toDouble()).toInt()
                maxVerticalSlices = (imageWidth / sliceDimen).toInt()
            }

            for (slice in 1..maxHorizontalSlices) {
                val newHorizontalY = (slice * sliceDimen) + imageTop

                // The edge values were truncated to Int, so a line that ceil places past the image
                // is dropped here.
                if (newHorizontalY <= bounds.bottom) {
                    canvas.drawLine(imageLeft, newHorizontalY, imageRight, newHorizontalY, mGridPaint)
                }
            }

            for (slice in 1..maxVerticalSlices) {
                val newVerticalX = (slice * sliceDimen) + imageLeft

                if (newVerticalX <= bounds.right) {
                    canvas.drawLine(newVerticalX, imageTop, newVerticalX, imageBottom, mGridPaint)
                }
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning the detector's result, which is true from onDown, keeps the rest of each
        // gesture coming here so double taps can be recognised.
        return mGesture.onTouchEvent(event)
    }

    class GestureListener(private val onDoubleTapListener: (e: MotionEvent?) -> Unit) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            onDoubleTapListener(e)
            return true
        }

        /**
         * Claiming the down event is what lets the detector receive the later events of a gesture;
         * returning false would stop double taps from being recognised.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }
    }

}
