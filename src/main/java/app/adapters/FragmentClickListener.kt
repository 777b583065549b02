/*
 * Click handler for one adapter row, where the type field picks between two paths. For type 0 it
 * turns the row position into an image URI from the gallery adapter's selected folder. It then
 * opens that image through the hosting MainActivity's navigator in an editor picked by
 * EditorState.currentMode, and emits "on_user_free" through the messaging service's triggers. Any
 * other type hands the position to the item adapter's listener.
 */
package app.adapters

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.N_2
import app.collage.callbacks.BaseActivity
import app.collage.callbacks.FragmentNavigator
import app.editor.listeners.BrushEditorFragment
import app.editor.EditorState
import app.logging.Logging
import app.media.FolderInfo
import app.messaging.MessagingService
import app.registry.ServiceRegistry
import app.template.OnItemClickListener
import app.triggers.ProgrammaticTriggers
import io.reactivex.internal.operators.flowable.i_2
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

/**
 * adapter is cast to GalleryAdapter or ItemAdapter depending on type, so the caller must pair them
 * to match or onClick throws a ClassCastException.
 */
class FragmentClickListener(
    @JvmField val adapter: N_2,
    @JvmField val position: Int,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val galleryAdapter = adapter as GalleryAdapter
                // Positions are offset by one against the image list, so row 1 maps to images[0]
                // and row 3 to images[2].
                val uri = (galleryAdapter.folders[galleryAdapter.selectedFolder] as FolderInfo).images[position - 1] as Uri
                val fragment: Fragment = galleryAdapter.fragment
                val s = uri.toString()
                println("MainHandler.showNextFragment   show image edit" + s)
                // currentMode is force-unwrapped on every check, so a null mode throws here. Mode
                // 0 uses openImageEditor with the URI string rather than openEditor.
                if (EditorState.currentMode!!.ordinal == 0) {
                    val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                    activity.mainHandler.openImageEditor(s)
                } else if (EditorState.currentMode!!.ordinal != 1) {
                    // Modes 2 to 5 open the image in the editor for the current mode.
                    if (EditorState.currentMode!!.ordinal == 2) {
                        val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                        val mainHandler: FragmentNavigator = activity.mainHandler
                        // The mode itself is passed along, so the navigator decides which editor
                        // to show for modes 2 to 5.
                        mainHandler.openEditor(s, EditorState.currentMode!!)
                    } else if (EditorState.currentMode!!.ordinal == 3) {
                        val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                        val mainHandler: FragmentNavigator = activity.mainHandler
                        mainHandler.openEditor(s, EditorState.currentMode!!)
                    } else if (EditorState.currentMode!!.ordinal == 5) {
                        val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                        val mainHandler: FragmentNavigator = activity.mainHandler
                        mainHandler.openEditor(s, EditorState.currentMode!!)
                    } else if (EditorState.currentMode!!.ordinal == 4) {
                        val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                        val mainHandler: FragmentNavigator = activity.mainHandler
                        mainHandler.openEditor(s, EditorState.currentMode!!)
                    } else if (EditorState.currentMode!!.ordinal == 6) {
                        // Mode 6 builds the BrushEditorFragment transaction itself instead of
                        // calling openEditor.
                        val activity: BaseActivity = (fragment.activity as MainActivity?)!!
                        val mainHandler: FragmentNavigator = activity.mainHandler
                        val hostActivity: BaseActivity = mainHandler.activity
                        val supportFragmentManager: FragmentManager = hostActivity.supportFragmentManager
                        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                        val editorFragment: Fragment = BrushEditorFragment()
                        val bundle = Bundle()
                        // A null bitmap with an image path means the fragment gets the picture
                        // only as a URI string.
                        bundle.putByteArray("mainBitmap", null)
                        bundle.putString("mainImagePath", s)
                        editorFragment.arguments = bundle
                        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit)
                        transaction.replace(R.id.fragment_placeholder, editorFragment)
                        // The back stack entry is named after the fragment class, so Back pops
                        // this editor off again.
                        transaction.addToBackStack(BrushEditorFragment::class.java.name)
                        // The transaction must be stored on the activity before commitPending
                        // runs, because commitPending commits what is pending there rather than
                        // taking a transaction.
                        hostActivity.pending_fragmentTransaction = transaction
                        mainHandler.commitPending()
                    }
                }
                // This trigger runs after every type-0 click, whatever the mode. That includes
                // mode 1 and any ordinal with no branch, where nothing is opened.
                val triggers: ProgrammaticTriggers =
                    (ServiceRegistry.getInstance().get(MessagingService::class.java) as MessagingService).triggers
                Logging.info("Programmatically trigger: on_user_free")
                (triggers.source.emitter as i_2).c("on_user_free")
            }
            else -> ((adapter as ItemAdapter).listener as OnItemClickListener).onItemClick(position)
        }
    }
}
