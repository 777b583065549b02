/*
 * Acts on the file at the pager's current page and does nothing if that page has no item. Non-zero
 * kinds open a yes/no dialog whose yes button hands the file, view, fragment and pager to
 * DeleteImageListener. Kind 0 shares the file through a content URI in a chooser.
 */
package app.editor.listeners

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import fileutil.FileNames
import selfie.photo.editor.photoeditor.collagemaker.R

/** Shares (kind 0) or asks to delete (any other kind) the media file shown in [pager]. */
class MediaActionClickListener(
    private val fragment: PreviewFragment,
    private val pager: ViewPager,
    private val view: View,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            kind != 0 -> {
                val file = fragment.mediaList.getOrNull(pager.currentItem) ?: return
                // The no button has no listener, so it only closes the dialog.
                val builder = AlertDialog.Builder(view.context)
                    .setTitle(fragment.getString(R.string.delete_image))
                    .setMessage(fragment.getString(R.string.confirm_delete_file))
                    .setPositiveButton(
                        android.R.string.yes,
                        DeleteImageListener(file, view, fragment, pager)
                    )
                    .setNegativeButton(android.R.string.no, null)
                val dialog = builder.create()

                val window = dialog.window
                // The window stays non-focusable while it appears, so it does not take focus and
                // the full-screen flags set below remain in effect; focus is restored after show
                // so the buttons respond.
                window?.run { setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) }
                dialog.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE)

                dialog.show()
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }

            else -> {
                fragment.let { fragment ->
                    val file = fragment.mediaList.getOrNull(pager.currentItem) ?: return
                    val context = view.context


                    // getUriForFile throws IllegalArgumentException unless a provider with this
                    // authority covers the file's location.
                    val uri = FileProvider.getUriForFile(
                        context, "selfie.photo.editor.photoeditor.collagemaker.provider", file
                    )
                    // An unknown or missing extension yields a null MIME type, and the intent then
                    // carries a null type.
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(FileNames.extensionOf(file))
                    val intent = Intent().apply {
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = mimeType
                        action = Intent.ACTION_SEND

                        // temp permission for receiving app to read this file
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // The chooser lets the user pick the receiving app, and it is titled with the
                    // share string.
                    fragment.startActivity(
                        Intent.createChooser(
                            intent, fragment.getString(R.string.share)
                        )
                    )
                }
            }
        }
    }
}
