/*
 * Shows a modal progress dialog built from R.layout.progress_dialog_view, with an optional title,
 * a translucent card, white text and a spinner tinted with R.color.colorPrimary. show() builds a
 * CustomDialog, keeps it in the dialog field and displays it. dismiss() closes that same instance,
 * so it must follow a show() call on this object.
 */
package selfie.photo.editor.photoeditor.collagemaker.DialogFragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import selfie.photo.editor.photoeditor.collagemaker.R

class CustomProgressDialog {
    /**
     * Set on every show(), so it always refers to the most recently shown dialog; dismiss() before
     * any show() throws because the lateinit property is still unset.
     */
    lateinit var dialog: CustomDialog

    fun show(context: Context): Dialog {
        return show(context, null)
    }

    fun show(context: Context, title: CharSequence?): Dialog {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val view = inflater.inflate(R.layout.progress_dialog_view, null)
        val tvTitle = view.findViewById<TextView>(R.id.cp_title)
        val card = view.findViewById<CardView>(R.id.cp_cardview)
        val pbar = view.findViewById<ProgressBar>(R.id.cp_pbar)

        // A null title keeps whatever text the layout defines.
        if (title != null) tvTitle.text = title
        card.setCardBackgroundColor(Color.parseColor("#70000000"))
        val wrapDrawable: Drawable = pbar.indeterminateDrawable
        // Tints the spinner's indeterminate drawable in place, so the colour applies to that
        // drawable object itself.
        setColorFilter(
            wrapDrawable,
            ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null)
        )
        tvTitle.setTextColor(Color.WHITE)

        dialog = CustomDialog(context)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    fun dismiss() {
        dialog.dismiss()
    }


    private fun setColorFilter(drawable: Drawable, color: Int) {
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the spinner's
        // shape and transparency stay the same.
        drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    }

    class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.black_transparent);
            // Consuming the system window insets stops them from being passed on as padding to the
            // dialog's content.
            window?.decorView?.setOnApplyWindowInsetsListener { v, insets ->
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
