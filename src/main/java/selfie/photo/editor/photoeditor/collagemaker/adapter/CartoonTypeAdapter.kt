/*
 * Shows a list of cartoon styles, each an icon drawable loaded with Glide above a caption, and
 * reports taps to a CartoonListener by position. cartoonIcon and cartooonName are parallel lists
 * read with the same index. The item count comes from cartoonIcon alone, so cartooonName must be
 * at least as long. The first item is outlined in yellow when bound, and a tapped icon takes the
 * outline over after the listener is called.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.databinding.SingleCartoontypeLayoutBinding

class CartoonTypeAdapter(
    val cartoonIcon: ArrayList<Int>,
    val cartooonName: ArrayList<String>,
    val click: CartoonListener
) :
    RecyclerView.Adapter<CartoonTypeAdapter.MyCartoonHolder>() {
    /** The outlined item: the first until another is tapped. */
    private var selected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCartoonHolder {
        val binding =
            SingleCartoontypeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyCartoonHolder(binding)
    }

    override fun getItemCount(): Int {
        return cartoonIcon.size
    }

    override fun onBindViewHolder(holder: MyCartoonHolder, position: Int) {
        // The selected position, at first 0, gets a 1f stroke in yellow_700 at bind time; every
        // other position only gets its icon.
        if (position == selected) {
            Glide.with(holder.itemView.context).load(cartoonIcon[position])
                .into(holder.binding.cartoonIcon)
            holder.binding.cartoonIcon.strokeWidth = 1f
            holder.binding.cartoonIcon.setStrokeColor(ContextCompat.getColorStateList(holder.itemView.context,
                R.color.yellow_700))
        } else {
            Glide.with(holder.itemView.context).load(cartoonIcon[position])
                .into(holder.binding.cartoonIcon)
            holder.binding.cartoonIcon.strokeWidth = 0f
        }

        holder.binding.cartoonName.text = cartooonName[position]
        // The lambda captures the position passed to this bind, so the listener gets the index the
        // holder had when it was bound. The outline is then drawn on this icon, and the rebind
        // takes it off the one selected before.
        holder.binding.cartoonIcon.setOnClickListener {
            click.cartoonclick(position)
            selected = position
            notifyDataSetChanged()
            holder.binding.cartoonIcon.strokeWidth = 1f
            holder.binding.cartoonIcon.setStrokeColor(ContextCompat.getColorStateList(holder.itemView.context,
                R.color.yellow_700))
        }
    }

    class MyCartoonHolder(val binding: SingleCartoontypeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to receive the tapped item's index into both lists.
     */
    interface CartoonListener {
        fun cartoonclick(position: Int)
    }
}
