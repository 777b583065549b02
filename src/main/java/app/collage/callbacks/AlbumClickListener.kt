/*
 * Handles clicks on the album screen, with kind choosing the action: 1 shows the folder list
 * again, any value outside 0..1 closes the activity, and 0 returns the selected images to the
 * caller as the "images" extra with a RESULT_OK result.
 */
package app.collage.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.dialogs.ProgressDialog2
import app.imaging.CollageLimits
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity

class AlbumClickListener(val activity: AlbumActivity, val kind: Int) : View.OnClickListener {

  override fun onClick(p0: View?) {

   when (kind) {

    1 -> { activity.folderRecycler?.visibility = View.VISIBLE }

    !in 0..1 -> { activity.finish() }

    else -> {

     val imageSize: Int = activity.selectedItems!!.size

     // With fewer than CollageLimits.minImages picked, nothing is returned and the activity stays
     // open behind the toast.
     if (imageSize >= CollageLimits.minImages) {

      val intent: Intent = Intent()

      intent.putParcelableArrayListExtra("images", activity.selectedItems)
      activity.setResult(Activity.RESULT_OK, intent)
      activity.finish()
      activity.progressDialog = ProgressDialog2('\u0000', 7)
      activity.progressDialog?.show(activity, "Setting Up Images")

     } else

      Toast.makeText(
       activity.self,
       "Please select at least ${CollageLimits.minImages} images", Toast.LENGTH_SHORT
      ).show()

    }
   }
  }
 }
