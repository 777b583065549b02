/*
 * Shows the user's picture over a background image whose location arrives as a string extra, and
 * displays whichever bitmap from filterList is picked by position. onCreate must run first: it
 * inflates the binding, reads both extras, creates an empty filterList and routes the save, apply
 * and back buttons to TemplateClickListener with codes 0, 2 and 3. Glide then loads the background
 * into imgBackground.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import app.collage.callbacks.BaseActivity
import app.template.OnItemClickListener
import app.template.TemplateClickListener
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import app.template.ImageFilterHelper
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.databinding.ActivityTemplateBinding

class APITemplateActivity : BaseActivity(), OnItemClickListener {
    lateinit var filterList: ArrayList<Bitmap>
    lateinit var binding: ActivityTemplateBinding

    var progressDialog: ProgressDialog? = null
    private var delegate: AlertDialog? = null
    lateinit var origialImageUri: String
    var selectedPosition = 0
    var currentBitmap: Bitmap? = null
    lateinit var imageFilterHelper: ImageFilterHelper

    /**
     * The save-result dialog; set by the save dialog's handler before any of its buttons can use it.
     */
    lateinit var alertDialog: AlertDialog
    val templateTag = "B623"

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Records the choice and shows that bitmap; the position must index an entry already added to
     * filterList, which onCreate leaves empty.
     */
    override fun onItemClick(position: Int) {
        selectedPosition = position
        binding.filteredImageView.setImageBitmap(filterList[position])
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
            imageFilterHelper = ImageFilterHelper()
        val imageKey = intent.getStringExtra("image_key")
        // A missing extra yields the text "null", because toString is called on a nullable String.
        origialImageUri = intent.getStringExtra("user_Pic").toString()
        // The same listener type serves several buttons, told apart only by the integer code.
        binding.saveButton.setOnClickListener(TemplateClickListener(this, 0))
        binding.applyButton.setOnClickListener(TemplateClickListener(this, 2))
        filterList = ArrayList()
        binding.backButton.setOnClickListener(TemplateClickListener(this, 3))
        val originalUserImg: Uri = origialImageUri.toUri()
        binding.userImageView.setImageURI(originalUserImg)
        val imgBackground = findViewById<ImageView>(R.id.imgBackground)
        Glide.with(this)
            .load(Uri.parse(imageKey))
            .into(imgBackground)
    }
}
