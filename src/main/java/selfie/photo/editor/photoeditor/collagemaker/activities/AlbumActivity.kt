package selfie.photo.editor.photoeditor.collagemaker.activities

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem

/**
 * Album picker. The device's photos (MediaStore) are listed newest first, by folder, with an "All
 * photos" folder first; the folder title opens the folder list. Tapping a photo adds it to the
 * selection strip, numbered in order, up to the "limit" extra; tapping it in the strip removes it
 * and renumbers the rest. Done returns, once at least "minimum" photos are chosen, an "images"
 * ArrayList<SelectedItem> holding each photo's MediaStore id and content Uri. Both extras default
 * to 1. The back icon closes the screen without a result.
 */
class AlbumActivity : AppCompatActivity() {

    class Photo(val id: Long, val uri: Uri) {
        /** 1-based place in the selection, 0 when not selected. */
        var selectionNum = 0
    }

    class Folder(val name: String) {
        val images = ArrayList<Photo>()
    }

    val albums = ArrayList<Folder>()
    val selectedItems = ArrayList<SelectedItem>()
    private val selectedPhotos = ArrayList<Photo>()
    var limit = 1
    var minimum = 1
    var currentPosition = 0
    var titleText: TextView? = null
    var photoRecycler: RecyclerView? = null
    private var showingFolders = false
    private val photoAdapter = PhotoAdapter()
    private val folderAdapter = FolderAdapter()
    private val selectedAdapter = SelectedAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_gallery)
        limit = intent.getIntExtra("limit", 1)
        minimum = intent.getIntExtra("minimum", 1)
        titleText = findViewById(R.id.text_view_folder_title)
        titleText!!.setOnClickListener { showFolders() }
        findViewById<ImageView>(R.id.base_activity)!!.setOnClickListener { finish() }
        val done = findViewById<TextView>(R.id.text_view_message)!!
        done.text = "Done"
        done.setOnClickListener { confirm() }
        val strip = findViewById<RecyclerView>(R.id.top_recycler)!!
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = selectedAdapter
        photoRecycler = findViewById(R.id.recycler_view_images)
        photoRecycler!!.layoutManager = GridLayoutManager(this, 3)
        photoRecycler!!.adapter = photoAdapter
        loadAlbums()
    }

    /** Reads the photos on a worker thread and shows the first folder when done. */
    private fun loadAlbums() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val all = Folder("All photos")
            val byName = LinkedHashMap<String, Folder>()
            val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val photo = Photo(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
                    all.images.add(photo)
                    val bucket = cursor.getString(bucketColumn) ?: ""
                    byName.getOrPut(bucket) { Folder(bucket) }.images.add(photo)
                }
            }
            main.post {
                albums.clear()
                albums.add(all)
                albums.addAll(byName.values)
                openFolder(0)
            }
        }.start()
    }

    fun showFolders() {
        showingFolders = true
        photoRecycler!!.layoutManager = LinearLayoutManager(this)
        photoRecycler!!.adapter = folderAdapter
    }

    fun openFolder(position: Int) {
        currentPosition = position
        showingFolders = false
        titleText!!.text = albums[position].name
        photoRecycler!!.layoutManager = GridLayoutManager(this, 3)
        photoRecycler!!.adapter = photoAdapter
        photoAdapter.notifyDataSetChanged()
    }

    fun select(photo: Photo) {
        if (photo.selectionNum > 0) {
            return
        }
        if (selectedPhotos.size >= limit) {
            Toast.makeText(this, "You can select up to $limit images", Toast.LENGTH_SHORT).show()
            return
        }
        selectedPhotos.add(photo)
        photo.selectionNum = selectedPhotos.size
        selectedItems.add(SelectedItem(photo.id, photo.uri.toString(), null, null))
        refreshSelectedAdapter()
    }

    fun unselect(position: Int) {
        selectedPhotos.removeAt(position).selectionNum = 0
        selectedItems.removeAt(position)
        // Later selections move up one place.
        for (i in position until selectedPhotos.size) {
            selectedPhotos[i].selectionNum = i + 1
        }
        refreshSelectedAdapter()
    }

    fun refreshSelectedAdapter() {
        selectedAdapter.notifyDataSetChanged()
        photoAdapter.notifyDataSetChanged()
    }

    fun confirm() {
        if (selectedItems.size < minimum) {
            Toast.makeText(this, "Please select at least $minimum images", Toast.LENGTH_SHORT).show()
            return
        }
        val data = Intent()
        data.putParcelableArrayListExtra("images", selectedItems)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        if (showingFolders && albums.isNotEmpty()) {
            openFolder(currentPosition)
        } else {
            super.onBackPressed()
        }
    }

    private fun thumbnail(parent: ViewGroup, size: Int): FrameLayout {
        val cell = FrameLayout(parent.context)
        cell.layoutParams = ViewGroup.LayoutParams(size, size)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val number = TextView(parent.context)
        number.setTextColor(Color.WHITE)
        number.setBackgroundColor(0x99000000.toInt())
        number.gravity = Gravity.CENTER
        cell.addView(number, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return cell
    }

    class CellHolder(val cell: FrameLayout) : RecyclerView.ViewHolder(cell) {
        val image = cell.getChildAt(0) as ImageView
        val number = cell.getChildAt(1) as TextView
    }

    inner class PhotoAdapter : RecyclerView.Adapter<CellHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CellHolder(thumbnail(parent, parent.width / 3))

        override fun getItemCount() = if (albums.isEmpty()) 0 else albums[currentPosition].images.size

        override fun onBindViewHolder(holder: CellHolder, position: Int) {
            val photo = albums[currentPosition].images[position]
            Glide.with(holder.image).load(photo.uri).into(holder.image)
            holder.number.visibility = if (photo.selectionNum > 0) View.VISIBLE else View.GONE
            holder.number.text = photo.selectionNum.toString()
            holder.cell.setOnClickListener { select(photo) }
        }
    }

    inner class SelectedAdapter : RecyclerView.Adapter<CellHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CellHolder(thumbnail(parent, resources.getDimensionPixelSize(android.R.dimen.app_icon_size) * 2))

        override fun getItemCount() = selectedPhotos.size

        override fun onBindViewHolder(holder: CellHolder, position: Int) {
            Glide.with(holder.image).load(selectedPhotos[position].uri).into(holder.image)
            holder.number.visibility = View.GONE
            holder.cell.setOnClickListener { unselect(holder.bindingAdapterPosition) }
        }
    }

    inner class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun getItemCount() = albums.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val folder = albums[position]
            (holder.itemView as TextView).text = "${folder.name} (${folder.images.size})"
            holder.itemView.setOnClickListener { openFolder(holder.bindingAdapterPosition) }
        }
    }
}
