/*
 * Feeds a RecyclerView from lists whose meaning depends on a viewType fixed at construction:
 * drawable ids with title and subtitle pairs, drawable ids with captions, color ints, or bitmap
 * sources. getItemCount sizes the list from items in modes 0 to 2 and from data otherwise.
 * onCreateViewHolder builds one holder type per mode, and onBindViewHolder casts that holder and
 * the stored lists back to the matching shapes. Element types are not checked when the Any? fields
 * are cast, so lists that do not match the mode fail only when an element is read during binding.
 */
package app.subscription

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionHolder
import app.adapters.BindingHolder
import app.adapters.ItemClickListener
import app.adapters.ThumbnailHolder
import app.bitmaps.AssetBitmapSource
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.Cd
import com.google.android.material.imageview.ShapeableImageView
import selfie.photo.editor.photoeditor.collagemaker.R

class OnboardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects the mode for the whole adapter. The viewType argument handed to onCreateViewHolder
     * is never consulted, so every row of one instance uses the same holder type.
     */
    val viewType: Int
    var items: Any? = null
    var data: Any? = null
    var context: Any? = null


    /**
     * Leaves items, data and context null. getItemCount casts one of them to a list, so they must
     * be assigned before the adapter reports its size. Mode 0 and the default mode also read
     * context when inflating.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /**
     * dataList becomes items and data stays separate. In modes 0 to 2 the row count follows
     * dataList, so data may be shorter than it.
     */
    constructor(dataList: ArrayList<*>, data: ArrayList<*>, context: Context, viewType: Int) : super() {
        this.viewType = viewType
        this.context = context
        this.items = dataList
        this.data = data
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items as ArrayList<Int>
            1 -> items as ArrayList<Int>
            2 -> items as ArrayList<Int>
            else -> data as List<AssetBitmapSource>
        }.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

            0 -> {
                // In this mode data holds title and subtitle pairs, while items holds drawable
                // resource ids that Glide loads.
                val data = data as ArrayList<Pair<String,String>>
                val holder = holder as ToolViewHolder
                holder.run {
                    Glide.with(context as Context).load((items as ArrayList<Int>)[position]).into(thumbnail)
                    // Rows past the end of data reuse its first pair. For example, with 5 images
                    // and 3 pairs, positions 3 and 4 show pair 0. An empty data list makes the
                    // fallback throw as well.
                    try{
                        title.text = data[position].first
                        subtitle.text = data[position].second
                    }catch (ex: IndexOutOfBoundsException){
                        title.text = data[0].first
                        subtitle.text = data[0].second
                    }
                }

            }

            1 -> {
                val data = data as ArrayList<CharSequence>
                val items = items as ArrayList<Int>
                val holder = holder as BindingHolder
                // Loads items[position] into the child cast to ShapeableImageView and sets the
                // caption from data[position]. It then attaches an ItemClickListener built from
                // this adapter, the position and the holder.
                holder.binding.apply {
                    // Only the first row gets a 1-pixel white stroke. Later rows load their image
                    // without touching the stroke.
                    if (position == 0) {
                        Glide.with(holder.itemView.context).load(items[position]).into(c as ShapeableImageView)
                        val image = c as ShapeableImageView
                        image.strokeWidth = 1f
                        image.strokeColor = ContextCompat.getColorStateList(
                            holder.itemView.context,
                            R.color.white
                        )
                    } else {
                        Glide.with(holder.itemView.context).load(items[position]).into(c as ShapeableImageView)
                    }
                    (d as TextView).text = data[position]
                    (c as ShapeableImageView).setOnClickListener(
                        ItemClickListener(this@OnboardingAdapter, position, holder, 0)
                    )


                }
            }

            2 -> {
                holder as ActionHolder
                // Here items holds color ints rather than drawable ids, and each row's action view
                // is filled with one of them.
                holder.actionView.setBackgroundColor((items as ArrayList<Int>)[position])
            }

            else -> {
                val holder = holder as ThumbnailHolder
                val data = data as List<AssetBitmapSource>
                // loadBitmap runs synchronously inside the bind call, once for every row that is
                // bound.
                val source = data[position].loadBitmap()
                // Width and height are the source's own, so no resizing happens. The false flag
                // turns off bilinear filtering.
                val scaledBitmap = Bitmap.createScaledBitmap(source,source.width,source.height,false)
                holder.thumbView.setImageBitmap(Bitmap.createBitmap(scaledBitmap))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {

            0 -> {
                // Inflate the layout for the ViewHolder and return it
                val v = LayoutInflater.from(context as Context).inflate(R.layout.view_onboarding_item, parent, false)
                // Inflates with the adapter's context field, so this mode needs the four-argument
                // constructor.
                ToolViewHolder(v).apply {
                    thumbnail = v.findViewById(R.id.item_onboarding_image)
                    title = v.findViewById(R.id.item_onboarding_header)
                    subtitle = v.findViewById(R.id.item_onboarding_description)
                }
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.single_cartoontype_layout, parent, false)
                // Id of the child view checked last, reported when it is missing
                var missingId = R.id.cartoon_card
                // The required children are looked up in turn, and missingId moves on before each
                // lookup. As a result, the thrown message names the first child found missing. For
                // example, if cartoon_card exists but cartoon_icon does not, the error reports
                // cartoon_icon.
                if (ViewBindings.findChildViewById<View>(view, R.id.cartoon_card) as ConstraintLayout? != null) {
                    missingId = R.id.cartoon_icon
                    val image = ViewBindings.findChildViewById<View>(view, R.id.cartoon_icon) as ShapeableImageView?
                    if (image != null) {
                        missingId = R.id.cartoon_Name
                        val title = ViewBindings.findChildViewById<View>(view, R.id.cartoon_Name) as TextView?
                        if (title != null) {
                            val layout = view as ConstraintLayout
                            // Reached only when all three children exist; the root view itself is
                            // cast to ConstraintLayout.
                            return BindingHolder(Cd(layout, image, title, 22))
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            2 -> {
                // Mode 2 inflates with the parent's own context.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)

                ActionHolder(this, view)
            }
            else -> {
                // Inflate the layout for the ViewHolder and return it
                val v = LayoutInflater.from(context as Context).inflate(R.layout.view_thumbnail_frame, parent, false)
                // Like mode 0, this mode inflates with the context field, which must be set.
                ThumbnailHolder(this, v)
            }
        }
    }
}
