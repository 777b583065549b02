/*
 * Handles item clicks in the album screen's three lists, with kind choosing the branch. Kind 1 is
 * a folder click, which swaps the photo grid to that folder's images. Kind 0 is a photo click,
 * which adds the photo to selectedItems with a running number. Any other kind is a click on an
 * already selected photo, which removes it and renumbers the later ones. The branches share the
 * activity's albums, selectedItems and pendingPosition, so a folder click must come before photo
 * clicks to give them the right album index.
 */
package app.collage.callbacks

import android.view.View
import android.widget.Toast
import app.albums.AlbumFolderItem
import app.albums.AlbumImageItem
import app.albums.SelectedImageItem
import app.imaging.CollageLimits
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.listeners.d_2
import com.mikepenz.fastadapter.o
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity

class AlbumItemListener(val activity: AlbumActivity, val kind: Int) : d_2<o> {

   override fun o(v: View?, adapter: f_2<o>, item: o, position: Int): Boolean {

    when (kind) {

     1 -> {

      val folderItem: AlbumFolderItem = item as AlbumFolderItem
      // pendingPosition is the album index that later photo clicks store in cursorLoader and then
      // in each new item's positionInfo.
      activity.pendingPosition = position
      activity.currentPosition = position
      // Empties the photo adapter and tells the fast adapter which range was removed.
      val photoAdapter = activity.photoAdapter!!
      val preItemCount: Int = photoAdapter.a.d(photoAdapter.b)
      val itemList = photoAdapter.c
      val shownItems = itemList.c as ArrayList<*>
      val shownCount = shownItems.size
      shownItems.clear()
      (itemList.b as com.mikepenz.fastadapter.e_2<*>?)?.i(preItemCount, shownCount)
      val photos: ArrayList<AlbumImageItem> = folderItem.images
      val folder = photos
      activity.pendingItems = folder
      // The chosen folder's images fill the grid, and the folder list is hidden so the grid shows.
      activity.photoAdapter!!.d(activity.pendingItems)
      activity.folderRecycler?.visibility = View.GONE
      activity.titleText?.text = folderItem.name
     }

     !in 0..1 -> {

      val selectedItem: SelectedImageItem = item as SelectedImageItem
      val mInfo: X.c_2 = selectedItem.positionInfo

      // Both indices must be set before the photo in albums is unmarked and the photo grid is
      // redrawn; otherwise only the list entry is removed.
      mInfo.a?.let { subm ->

       mInfo.b?.let { sub ->

         val image: AlbumImageItem =
          activity.albums!![(subm as Number).toInt()].images[(sub as Number).toInt()] as AlbumImageItem

        image.isSelected = false

        activity.photoFastAdapter?.f()
       }
      }


      activity.selectedItems!!.removeAt(position)
      activity.refreshSelectedAdapter()

      // The items that followed the removed one now start at position, so each one's album image
      // gets a number one lower than before; for example, numbers 1, 2 and 3 with position 0
      // removed become 1 and 2.
      var i = position
      val imagesSize: Int = activity.selectedItems!!.size

      while (i < imagesSize) {

       val image: SelectedImageItem = activity.selectedItems!![i]

       val mInfo2: X.c_2 = image.positionInfo

       mInfo2.a?.let { _ ->

        mInfo2.b?.let { _ ->

          val item: AlbumFolderItem =
           activity.albums!![(mInfo2.a as Number).toInt()]

          val imag1: AlbumImageItem =
           item.images[(mInfo2.b as Number).toInt()]

         imag1.selectionNum = image.albumImage.selectionNum - 1
        }
       }

       i++
      }
     }

     else -> {

      val image: AlbumImageItem = item as AlbumImageItem
      // The album index and the clicked position become the new item's positionInfo, which a later
      // removal uses to find this photo in albums.
      activity.cursorLoader = X.c_2(
       activity.pendingPosition, position)

      val imagesSize: Int =
       activity.selectedItems!!.size

      // At CollageLimits.maxImages the click only shows a toast and selects nothing.
      if (imagesSize < CollageLimits.maxImages) {

       image.isSelected = true
       // Numbers start at 1: with two photos already chosen, this one is numbered 3.
       image.selectionNum = activity.selectedItems!!.size + 1
       activity.photoFastAdapter?.f()

       val selectedImage = SelectedImageItem()
       selectedImage.folderName = image.folderName
       selectedImage.absolutePath = image.absolutePath
       selectedImage.albumImage = image
       selectedImage.positionInfo = activity.cursorLoader
       activity.selectedItems!!.add(selectedImage)
       activity.refreshSelectedAdapter()

      } else

       Toast.makeText(
        activity.applicationContext, java.lang.String.format(
         activity.getString(R.string.limit_images), CollageLimits.maxImages),
        Toast.LENGTH_SHORT
       ).show()
     }
    }

    // Every branch reports the click as handled.
    return true
   }
  }
