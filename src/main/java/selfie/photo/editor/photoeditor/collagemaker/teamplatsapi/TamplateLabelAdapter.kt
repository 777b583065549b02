/*
 * Shows template categories as labelled chips. Each row gets its platform name as text, an icon
 * loaded by Glide and, when one is given, a background tint from color_code. onBindViewHolder
 * looks up the item and passes it, with the row's context and the listener, to MyViewHolder.bind,
 * which does all the view work. A tap on the row's layout reports the holder position and platform
 * to the ClickListener.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.listener.ClickListener
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal

class TamplateLabelAdapter(val labelList: ArrayList<TemplateLabelModal.TemplateLabelModalItem>,
                           val listener: ClickListener
):RecyclerView.Adapter<TamplateLabelAdapter.MyViewHolder>() {

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
         val txt_all:TextView = view.findViewById(R.id.txt_all)
         val label_cons:ConstraintLayout = view.findViewById(R.id.label_cons)
         val label_icon: ImageView = view.findViewById(R.id.label_icon)

        fun bind(templateLabelData: TemplateLabelModal.TemplateLabelModalItem, context: Context, listener: ClickListener){
            txt_all.text =templateLabelData.platform
            Glide.with(context)
                .load(templateLabelData.icon)
                .into(label_icon)
            // The listener is set again on every bind and replaces the one from the row's earlier
            // item, so the platform sent always matches the item now bound.
            label_cons.setOnClickListener {
                listener.onTemplateTypeClick(position,templateLabelData.platform)
            }
            // color_code is compared with the text "null", not with a Kotlin null. Any other value
            // goes to Color.parseColor and must be in a format it accepts, such as #RRGGBB.
            if (templateLabelData.color_code!="null") {
                println("MyViewHolder.bind..color code11111......${templateLabelData.color_code}")
                label_cons.backgroundTintList = ColorStateList.valueOf(Color.parseColor(templateLabelData.color_code))
            } else {
                label_cons.backgroundTintList = null
            }
            println("MyViewHolder.bind..color code......${templateLabelData}")
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.template_label_layout,parent,false)
        )
    }

    override fun getItemCount():Int=labelList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        println("TamplateLabelAdapter.onBindViewHolder    ${labelList[position]}")
        val label = labelList[position]
        holder.bind(label, holder.itemView.context,listener)
    }
}
