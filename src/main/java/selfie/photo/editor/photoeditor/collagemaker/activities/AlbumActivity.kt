/*
 * Picks photos from the device for the collage, cartoon and template screens. The caller passes
 * "limit" (most photos) and "minimum" (fewest photos to finish with). The photos are read from
 * MediaStore on a background thread, newest first, and grouped into albums by folder name; the
 * first album shows in the grid, and the title opens the album list. Each tap on a photo adds it to
 * the selected strip, numbered in order; a tap on a strip item takes it out and renumbers the rest.
 * Done returns the selected photos under "images" as SelectedItems with RESULT_OK.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.ImageItem
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SimpleItem

class AlbumActivity : AppCompatActivity() {
    private var limit = 1
    private var minimum = 1

    /** Albums in the order of their newest photo; currentAlbum indexes the one in the grid. */
    private val albums = ArrayList<SimpleItem>()
    private var currentAlbum = 0
    private val selectedItems = ArrayList<SelectedItem>()

    private val folderAdapter = ItemAdapter<SimpleItem>()
    private val photoAdapter = ItemAdapter<ImageItem>()
    private val selectedAdapter = ItemAdapter<SelectedItem>()
    private var photoFastAdapter: FastAdapter<ImageItem>? = null

    private var folderRecycler: RecyclerView? = null
    private var titleText: TextView? = null
    private var countText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        limit = intent.getIntExtra("limit", 1)
        minimum = intent.getIntExtra("minimum", 1)

        titleText = findViewById(R.id.album_title)
        countText = findViewById(R.id.album_count)
        folderRecycler = findViewById(R.id.album_folders)

        val photoFast: FastAdapter<ImageItem> = FastAdapter.with(photoAdapter)
        photoFast.withOnClickListener { _, _, item, position ->
            selectImage(item, position)
            true
        }
        photoFastAdapter = photoFast
        findViewById<RecyclerView>(R.id.album_images).apply {
            layoutManager = GridLayoutManager(this@AlbumActivity, 3)
            adapter = photoFast
        }

        val folderFast: FastAdapter<SimpleItem> = FastAdapter.with(folderAdapter)
        folderFast.withOnClickListener { _, _, _, position ->
            showAlbum(position)
            true
        }
        folderRecycler?.layoutManager = LinearLayoutManager(this)
        folderRecycler?.adapter = folderFast

        val selectedFast: FastAdapter<SelectedItem> = FastAdapter.with(selectedAdapter)
        selectedFast.withOnClickListener { _, _, _, position ->
            removeSelected(position)
            true
        }
        findViewById<RecyclerView>(R.id.album_selected).apply {
            layoutManager = LinearLayoutManager(this@AlbumActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedFast
        }

        titleText?.setOnClickListener { folderRecycler?.visibility = View.VISIBLE }
        findViewById<View>(R.id.album_back).setOnClickListener { finish() }
        findViewById<View>(R.id.album_done).setOnClickListener { finishWithSelection() }
        updateCount()

        Thread {
            val loaded = loadAlbums()
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                albums.addAll(loaded)
                folderAdapter.set(albums)
                if (albums.isNotEmpty()) showAlbum(0)
            }
        }.start()
    }

    /**
     * One query over all external images, newest first; each photo joins the album of its bucket
     * name, which is created when first met. Without read permission the query throws and no album
     * is found.
     */
    private fun loadAlbums(): List<SimpleItem> {
        val found = LinkedHashMap<String, SimpleItem>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        try {
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val bucket = cursor.getString(bucketColumn) ?: continue
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val album = found.getOrPut(bucket) { SimpleItem(bucket) }
                    album.images.add(ImageItem(id, bucket, cursor.getString(dataColumn), uri))
                }
            }
        } catch (e: SecurityException) {
            Log.e("AlbumActivity", "No permission to read images: ${e.message}")
        }
        return ArrayList(found.values)
    }

    /** Puts album i in the grid and closes the album list. */
    private fun showAlbum(i: Int) {
        currentAlbum = i
        photoAdapter.set(albums[i].images)
        titleText?.text = albums[i].name
        folderRecycler?.visibility = View.GONE
    }

    /** Adds the photo with the next number, unless the limit is reached. */
    private fun selectImage(item: ImageItem, position: Int) {
        if (selectedItems.size >= limit) {
            Toast.makeText(applicationContext, getString(R.string.limit_images, limit), Toast.LENGTH_SHORT).show()
            return
        }
        item.isSelected = true
        item.selectedPos = selectedItems.size + 1
        photoFastAdapter?.notifyAdapterItemChanged(position)
        val selected = SelectedItem(item.id, item.path, item, Pair(currentAlbum, position))
        selectedItems.add(selected)
        selectedAdapter.add(selected)
        updateCount()
    }

    /**
     * Takes the strip item at position out; every later selection moves one number down, so the
     * numbers stay 1 to n.
     */
    private fun removeSelected(position: Int) {
        val removed = selectedItems.removeAt(position)
        selectedAdapter.remove(position)
        removed.imageItem.isSelected = false
        for (i in position until selectedItems.size) {
            selectedItems[i].imageItem.selectedPos = i + 1
        }
        // A photo chosen twice keeps its mark while another of its selections remains.
        for (other in selectedItems) {
            if (other.imageItem === removed.imageItem) other.imageItem.isSelected = true
        }
        photoFastAdapter?.notifyAdapterDataSetChanged()
        updateCount()
    }

    private fun updateCount() {
        countText?.text = "${selectedItems.size} / $limit"
    }

    private fun finishWithSelection() {
        if (selectedItems.size < minimum) {
            Toast.makeText(this, "Please select at least $minimum images", Toast.LENGTH_SHORT).show()
            return
        }
        val data = Intent()
        data.putParcelableArrayListExtra("images", selectedItems)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
