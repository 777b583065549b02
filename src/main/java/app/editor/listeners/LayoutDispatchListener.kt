/*
 * A single global-layout listener whose kind decides how target is cast and which layout reaction
 * runs. Kinds 0 and 1 fit a bitmap's aspect ratio into a photo or brush editor container, kind 2
 * sets a NavigationView's inset foregrounds from its on-screen position, and kind 3 syncs a
 * sliding tab strip with its pager. Most branches remove the listener first, so they run once;
 * kinds 2, 4 and 5 stay attached and rerun on every layout pass. A kind that does not match the
 * target's type fails with a ClassCastException.
 */
package app.editor.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import com.google.android.material.navigation.NavigationView
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding
import hosts.DialogHost
import hosts.PopupHost
import runnables.IndexedRunnable

class LayoutDispatchListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> run {
                val f = target as PhotoEditFragment
                f.apply { layoutRoot!!.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutDispatchListener) }
                f.apply {
                    val vw = layoutRoot!!.width
                    val vh = layoutRoot!!.height
                    val imgRatio = currentBitmap?.width?.toFloat()!! / currentBitmap?.height?.toFloat()!!
                    val vr = vw / imgRatio

                    // Fit the bitmap's aspect ratio inside the container
                    var nw = vw
                    var nh = vh
                    // For example, a 1080x1500 root and a 2000x1000 bitmap give a ratio of 2 and a
                    // vr of 540, which is not above 1500, so the image becomes 1080x540.
                    if (vr.toInt() > vh) nw = (vh * imgRatio).toInt() else nh = vr.toInt()

                    layoutImage!!.layoutParams = (layoutImage!!.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = nw
                        height = nh
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
            }
            1 -> run {
                val f = target as BrushEditorFragment
                f.apply { previewContainer!!.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutDispatchListener) }
                val f2 = f
                f2.apply {
                    var vh = previewContainer?.height
                    var vw = previewContainer?.width
                    // The ratio comes from originalBitmap, while the drawing view below is set up
                    // with sourceBitmap.
                    val imgRatio = BrushEditorFragment.originalBitmap!!.width.toFloat() / BrushEditorFragment.originalBitmap!!.height.toFloat()
                    val vr = vw?.div(imgRatio)?.toInt()

                    // Fit the bitmap's aspect ratio inside the container; stop if the container has no height
                    var nw = vw
                    var nh = vh
                    if (vr != null) {
                        // Because run and apply are inline, this return leaves onGlobalLayout
                        // itself.
                        if (vh == null) return
                        if (vr > vh) nw = (vh * imgRatio).toInt() else nh = vr
                    } else nh = null

                    val params = canvasContainer!!.layoutParams as RelativeLayout.LayoutParams
                    if (nw != null) {
                        params.width = nw
                        if (nh != null) {
                            params.height = nh
                            params.addRule(RelativeLayout.CENTER_IN_PARENT)
                            f2.canvasContainer!!.setLayoutParams(params)
                            // Editing is enabled and layoutReady is set only once both target
                            // dimensions are known. The drawing view then gets the same width and
                            // height as the resized canvas container.
                            f2.enableBrushEditing()
                            f2.layoutReady = true
                            f2.brushDrawingView?.setup(BrushEditorFragment.sourceBitmap, nw, nh)
                            // A null brushSizeBar returns from onGlobalLayout here, so opacity is
                            // then not applied.
                            f2.brushDrawingView?.setBrushSize(f2.brushSizeBar?.progress ?: return, BrushEditorFragment.sourceBitmap, nw, nh)
                            f2.brushDrawingView?.let { view ->
                                f2.opacityBar?.let { bar -> view.setOpacity(bar.progress, BrushEditorFragment.sourceBitmap, nw, nh) }
                            }
                        }
                    }
                }
                Unit
            }
            2 -> run {
                val sv = target as NavigationView
                val insetLocation = sv.l
                sv.getLocationOnScreen(insetLocation)
                // The view counts as touching the top only when its screen y is exactly 0.
                val atTop = insetLocation[1] == 0
                sv.i.apply {
                    if (!x.equals(atTop)) {
                        x = atTop
                        val topPadding = if (b.childCount > 0 || !x) 0 else z
                        a.setPadding(0, topPadding, 0, a.paddingBottom)
                    }
                }
                sv.setDrawTopInsetForeground(atTop && sv.o)
                val insetX = insetLocation[0]
                // The left inset is drawn when the view starts at x 0 or lies fully off-screen
                // with its right edge at 0, for example a width of 300 at x -300.
                sv.setDrawLeftInsetForeground(insetX == 0 || sv.width + insetX == 0)
                var act: Activity? = null
                var ctx = sv.context
                // Walks down the wrapped contexts to find the hosting Activity; without one, the
                // bottom and right inset flags are left as they were.
                while (ctx is ContextWrapper) {
                    if (ctx is Activity) { act = ctx; break }
                    ctx = ctx.baseContext
                }
                act?.run {
                    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // From API 30 the window bounds are used; earlier versions use the display's
                    // real size as a rect starting at the origin.
                    val rect = if (Build.VERSION.SDK_INT >= 30) {
                        windowManager.currentWindowMetrics.bounds
                    } else {
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        Rect().apply {
                            right = point.x
                            bottom = point.y
                        }
                    }
                    // The bottom inset needs the view's bottom edge on the screen bottom, for
                    // example a 2300-high view at y 100 on a 2400-high screen, and a navigation
                    // bar color that is not fully transparent.
                    sv.setDrawBottomInsetForeground((rect.height() - sv.height == insetLocation[1] && Color.alpha(window.navigationBarColor) != 0) && sv.p)
                    // The right inset is drawn when the view's right edge meets the screen's right
                    // edge, or when the view starts at that edge.
                    sv.setDrawRightInsetForeground(rect.width() == insetLocation[0] || rect.width() - sv.width == insetLocation[0])
                }
            }
            3 -> run {
                val t = target as CustomTabSliding
                t.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Reads the pager's current item into currentPosition, then selects that tab with
                // 0 as the second argument.
                t.currentPosition = t.viewPager.currentItem
                t.selectTab(t.currentPosition, 0)

            }
            4 -> run {
                val p = target as androidx.appcompat.view.menu.g_2
                // This branch and the next do not detach, so their checks and show calls repeat on
                // each layout pass.
                if (!(p.a()) || ((p.h as ArrayList<androidx.appcompat.view.menu.e_2>).size <= 0 || (p.h as ArrayList<androidx.appcompat.view.menu.e_2>)[0].a.y)) return
                if ((p.o == null || !p.o!!.isShown)) { p.dismiss(); return }
                (p.h as ArrayList<androidx.appcompat.view.menu.e_2>).forEach { it.a.show() }
            }
            5 -> run {
                val p = target as androidx.appcompat.view.menu.C_2
                if ((!p.a() || p.h.y)) return
                if ((p.m == null || !p.m!!.isShown)) { p.dismiss(); return }
                p.h.show()
                Unit
            }
            6 -> run {
                val dv = target as DialogHost
                dv.hostView.viewTreeObserver.removeGlobalOnLayoutListener(this@LayoutDispatchListener)
            }
            7 -> run {
                val dv = target as PopupHost
                dv.hostView.viewTreeObserver.removeGlobalOnLayoutListener(this@LayoutDispatchListener)
            }
            else -> run {
                val d = target as com.afollestad.materialdialogs.MaterialDialog
                d.view.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutDispatchListener)
                // Only a single-choice list has a selected index.
                val index = d.selectedIndex
                // Posting defers the runnable until after this layout pass; a negative index posts
                // nothing.
                if (index >= 0) d.view.post(IndexedRunnable(this@LayoutDispatchListener, index, 8))
            }
        }
    }
}
