/*
 * Circular reveal and hide animations centred on a view, plus a visible/gone helper. Both
 * animations are posted so the view's width and height are known before the radius is computed.
 * Each skips silently if the view has been detached by then.
 */
package app.ui.styling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils

fun View.circularRevealed(duration: Long) {
    // Hidden first so the view does not show fully before the posted reveal begins.
    visibility = View.INVISIBLE

    post {
        if (!isAttachedToWindow) return@post

        visibility = View.VISIBLE

        val cx = width / 2
        val cy = height / 2
        // The larger side is used as the radius so the circle covers the whole view: for a 200x100
        // view the radius is 200, while the farthest corner is about 112 from the centre.
        val finalRadius = maxOf(width, height).toFloat()

        ViewAnimationUtils.createCircularReveal(
            this,
            cx,
            cy,
            0.0f,
            finalRadius
        ).apply {
            this.duration = duration
            start()
        }
    }
}

fun View.circularUnRevealed(duration: Long, doAfterFinish: () -> Unit) {
    post {
        // When the view is detached, no animation runs and doAfterFinish is never called.
        if (!isAttachedToWindow) return@post

        val cx = width / 2
        val cy = height / 2


        val initialRadius = maxOf(width, height).toFloat()


        ViewAnimationUtils.createCircularReveal(
            this,
            cx,
            cy,
            initialRadius,
            0f
        ).apply {
            this.duration = duration
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doAfterFinish()
                }
            })
        }

    }
}

/**
 * false uses GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.visible(visible: Boolean) {
    if (visible) visibility = View.VISIBLE
    else visibility = View.GONE
}
