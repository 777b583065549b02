/*
 * Lists filter preview bitmaps in a RecyclerView, each in an ImageView from single_filter, and
 * tells a FilterClickListener which index was tapped. The adapter keeps a reference to filterList
 * rather than a copy, so the reported indexes point into that same list.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import selfie.photo.editor.photoeditor.collagemaker.R

class FrameFilterAdapter(val filterList:ArrayList<Bitmap>,
                         val listener:FilterClickListener):RecyclerView.Adapter<FrameFilterAdapter.FilterHolder>(){

    class FilterHolder(view: View):RecyclerView.ViewHolder(view){
        val filterImg:ImageView=view.findViewById(R.id.filter_img)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.single_filter,parent,false)
        )
    }

    override fun getItemCount()=filterList.size

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        println("APITemplateActivity.onBindViewHolder.... ${filterList[position]}")
        holder.filterImg.setImageBitmap(filterList[position])
        // The click reports the position captured at bind time, so the callback gets the index
        // into filterList as it was when this row was bound.
        holder.filterImg.setOnClickListener {
            listener.filterItemClick(position)
        }
    }


    fun interface FilterClickListener{
        fun filterItemClick(position:Int)
    }
}
