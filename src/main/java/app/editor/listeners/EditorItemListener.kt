/*
 * Serves two listener roles from one class, and the public constructor used picks the role. With a
 * SideSheetBehavior, calling b sets the sheet to the state held in type. With a PhotoEditFragment,
 * calling o applies a list item's color. The target is kept as Any and each method casts it to the
 * type it expects, so calling the other role's method throws ClassCastException.
 */
package app.editor.listeners

import android.text.Layout
import android.view.View
import android.view.ViewParent
import app.stickers.TextSticker
import app.ui.adapter.ResourceItem
import com.google.android.material.sidesheet.SideSheetBehavior
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.listeners.d_2
import com.mikepenz.fastadapter.o
import java.lang.ref.Reference
import Y.u_2

class EditorItemListener private constructor(private val type: Int, private val target: Any) :
    d_2,
    u_2 {
    constructor(type: Int, target: PhotoEditFragment) : this(type, target as Any)

    constructor(target: SideSheetBehavior<*>, type: Int) : this(type, target as Any)

    /**
     * Returns true once the state is applied; types 1 and 2 throw before anything changes. When p
     * holds a live view, the state goes through a StateRunnable; otherwise it is handed straight
     * to s.
     */
    override fun b (view: View?): Boolean {
        val behavior: SideSheetBehavior<*> = target as SideSheetBehavior<*>
        if (type == 1 || type == 2) {
            throw IllegalArgumentException(
                "STATE_" + ( if ( type == 1 ) "DRAGGING" else "SETTLING" ) + " should not be set externally."
            )
        }
        val viewRef: Reference<*>? = behavior.p
        if ( viewRef != null && viewRef.get ( ) != null ) {
            val view2: View = behavior.p.get ( ) as View
            val stateRunnable = StateRunnable( behavior, type, 2 )

            val parent: ViewParent? = view2.parent
            // A null parent counts as no pending layout, so the runnable then runs at once.
            val isLayoutRequested: Boolean = parent != null && parent.isLayoutRequested

            // while a layout is pending, apply the state once the view is laid out
            if ( isLayoutRequested && view2.isAttachedToWindow )
            {
                view2.post ( stateRunnable )
            }
            else
            {
                stateRunnable.run ( )
            }
        }
        else
        {
            behavior.s ( type )
        }
        return true
    }

    /**
     * Applies the clicked color to the current text sticker (type 5) or to the brush.
     */
    override fun o(
        view: View?,
        adapter: f_2,
        listItem: o,
        position: Int
    ): Boolean {
        val item: ResourceItem = listItem as ResourceItem

        // A click on position 0 changes nothing but is still reported as handled.
        if (position != 0) {
            val resourceId = item.color

            val fragment = target as PhotoEditFragment

            if (type == 5) {
                val stickerView =  fragment.stickerView
                val currentSticker = stickerView!!.currentSticker
                // Each step re-reads currentSticker, so it must stay a TextSticker for the whole
                // block. The color, center alignment and the fragment's alphaValue are set before
                // resizeText, and then the view is refreshed and redrawn.
                if ( currentSticker is TextSticker )
                {
                    fragment . hintView !! . visibility = View.VISIBLE
                    (  fragment . stickerView!! . currentSticker as TextSticker ) .text = ( fragment . stickerView!!.currentSticker as TextSticker ).text
                    (  fragment . stickerView!! . currentSticker as TextSticker ) .setTextColor ( resourceId )
                    (  fragment . stickerView!! . currentSticker as TextSticker ) .alignment = Layout.Alignment.ALIGN_CENTER
                    (  fragment . stickerView!! . currentSticker as TextSticker ) .resizeText ( )
                    (  fragment . stickerView!! . currentSticker as TextSticker ) .textPaint.setAlpha(  fragment . alphaValue)
                    fragment . stickerView !! . refreshSticker ( null )
                    fragment . stickerView !! . invalidate ( )
                }
            } else {
                // Any type other than 5 sends the color to the brush, so brushDrawingView must be
                // non-null.
                fragment.brushDrawingView!!.setBrushColor(resourceId)
            }
        }

        return true
    }
}
