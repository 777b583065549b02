/*
 * Feeds a ViewPager one page per drawable resource in list. Each page is an inflated single_image
 * layout whose image is that resource and whose tap reports the page position to a
 * SliderClickListener. The page view itself is the key the pager tracks: instantiateItem adds the
 * view to the container and returns it, isViewFromObject checks equality with that returned
 * object, and destroyItem removes it again.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import selfie.photo.editor.photoeditor.collagemaker.R

class SliderAdapter(
    val list: ArrayList<Int>,
    val context: Context,
    val clickListener: SliderClickListener
) :
    PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched from the system service for every page. Inflating with a null
        // parent leaves the layout root's parameters unapplied until the view is added to the
        // container.
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View =
            layoutInflater!!.inflate(
                R.layout.single_image,
                null
            )
        val imageview = view.findViewById<ImageView>(R.id.imageview)
        val imageView = view.findViewById<ImageView>(R.id.imageview)
        imageView.setOnClickListener {
            clickListener.sliderListener(position)
        }
        imageview.setImageResource(list[position])
        val vp = container
        // The page has to be added to the container before it is returned, because the pager only
        // displays views that are its children.
        vp.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

    }

    interface SliderClickListener {
        fun sliderListener(position: Int)
    }
}
