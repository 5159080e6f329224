/*
 * Fades a TextView in once a RecyclerView has scrolled more than scrollThreshold pixels from its
 * top, and fades it out again on the way back. onScrolled compares the scroll offset with the
 * threshold. Two flags make each crossing start just one 250 ms alpha animation, instead of one
 * per scroll event.
 */
package com.syvinor.shake.internal.helpers

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class ScrollFadeListener(
    private val textView: TextView?,
    private val scrollThreshold: Int = 130
) : RecyclerView.OnScrollListener() {

    private var scrolledPastThreshold = false
    /**
     * Starts true because init makes the text fully transparent, so scrolling near the top at
     * first starts no fade-out.
     */
    private var fadedOut = true

    init {
        textView?.alpha = 0.0f
    }

    companion object {
        private fun applyFadeInAlpha(
            scrollFadeListener: ScrollFadeListener,
            valueAnimator: ValueAnimator
        ) {
            scrollFadeListener.textView?.alpha = valueAnimator.animatedValue as Float
        }

        private fun applyFadeOutAlpha(
            scrollFadeListener: ScrollFadeListener,
            valueAnimator: ValueAnimator
        ) {
            scrollFadeListener.textView?.alpha = valueAnimator.animatedValue as Float
        }
    }

    private fun fadeIn() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 250
        val x: ScrollFadeListener = this
        animator.addUpdateListener { valueAnimator -> applyFadeInAlpha(x, valueAnimator) }
        animator.start()
    }

    private fun fadeOut() {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = 250
        val x: ScrollFadeListener = this
        animator.addUpdateListener { valueAnimator -> applyFadeOutAlpha(x, valueAnimator) }
        animator.start()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Example with the default 130: an offset of 200 gives 70, so the text fades in. Scrolling
        // back to 100 gives -30, and since the text had faded in, it now fades out.
        val offset: Int = recyclerView.computeVerticalScrollOffset() - scrollThreshold
        if (offset > 0 && !scrolledPastThreshold) {
            scrolledPastThreshold = true
            fadedOut = false
            fadeIn()
        }
        if (offset <= 0 && !fadedOut) {
            scrolledPastThreshold = false
            fadedOut = true
            fadeOut()
        }
    }
}
