/*
 * Shows a bitmap letterboxed inside the view and records finger strokes as paths in view
 * coordinates. render maps those paths back onto a full-size copy of the bitmap. imageBounds, the
 * rectangle the image covers on screen, is recomputed whenever the image or the view size changes,
 * and both onDraw and render depend on it.
 */
package com.syvinor.shake.internal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows an image scaled to fit and lets the user draw red strokes on it.
 */
internal class MarkingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var image: Bitmap? = null
    private val imageBounds = RectF()
    private val strokes = mutableListOf<Path>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // 6 dp converted to pixels, so strokes look equally thick on any screen density.
        strokeWidth = 6f * resources.displayMetrics.density
    }

    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        strokes.clear()
        updateBounds()
        invalidate()
    }

    fun hasMarks(): Boolean = strokes.isNotEmpty()

    fun clear() {
        strokes.clear()
        invalidate()
    }

    /**
     * The image at its own size with the strokes drawn on it.
     */
    fun render(): Bitmap? {
        val source = image ?: return null
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        if (imageBounds.width() > 0f) {
            // Strokes are in view pixels, so they are shifted by the letterbox offset and scaled
            // by image width over shown width, which scales the stroke width too. Example: a
            // 1080-wide image shown 540 wide with top 200 gives scale 2, and a point at (100, 300)
            // lands at (200, 200).
            val scale = source.width / imageBounds.width()
            canvas.scale(scale, scale)
            canvas.translate(-imageBounds.left, -imageBounds.top)
            val strokePaint = Paint(paint)
            strokes.forEach { canvas.drawPath(it, strokePaint) }
        }
        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    private fun updateBounds() {
        val bitmap = image
        // No image or any zero dimension empties the bounds, so render returns the copy without
        // strokes.
        if (bitmap == null || width == 0 || height == 0 || bitmap.width == 0 || bitmap.height == 0) {
            imageBounds.setEmpty()
            return
        }
        // The smaller ratio keeps the whole image visible, with the leftover space split evenly on
        // both sides. Example: a 1000×2000 image in a 500×500 view gives scale 0.25, so the bounds
        // are 250×500 starting at left 125.
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        imageBounds.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        image?.let { canvas.drawBitmap(it, null, imageBounds, null) }
        strokes.forEach { canvas.drawPath(it, paint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each touch-down starts a new path and each move extends the latest one; other
            // actions are consumed without a redraw.
            MotionEvent.ACTION_DOWN -> strokes.add(Path().apply { moveTo(event.x, event.y) })
            MotionEvent.ACTION_MOVE -> strokes.lastOrNull()?.lineTo(event.x, event.y)
            else -> return true
        }
        invalidate()
        return true
    }
}
