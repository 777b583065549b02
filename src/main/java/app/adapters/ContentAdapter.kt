/*
 * Provides the item count, row holders and row bindings for a list in one of two modes fixed by
 * the constructor. Mode 0 (no-arg constructor) shows ImageFolder entries as text rows with the
 * folder name and its file count. Mode 1 shows Bitmap entries as clickable frame images. In mode 0
 * the caller must assign items before the list asks for a count, since the constructor leaves it
 * null and every access uses !!.
 */
package app.adapters

import albums.ImageFolder
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.N_2
import androidx.recyclerview.widget.p0_2
import apitemplates.ApiTemplateCallback
import app.template.FrameViewHolder
import java.util.ArrayList
import selfie.photo.editor.photoeditor.collagemaker.R

class ContentAdapter : N_2 {
    /**
     * Set once per constructor and switched on by every method: 0 for folder text rows, any other
     * value for bitmap frames.
     */
    val mode: Int
    /**
     * Holds ImageFolder objects in mode 0 and Bitmap objects in mode 1; an element of the wrong
     * type fails at the cast in onBindViewHolder.
     */
    var items: ArrayList<*>?
    var callback: Any?

    constructor() : super() {
        mode = 0
        items = null
        callback = null
    }

    constructor(items: ArrayList<*>, callback: ApiTemplateCallback) : super() {
        mode = 1
        this.items = items
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0  -> items!!.size
            else -> items!!.size
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): p0_2 {
        when (mode) {
            // Inflated with no parent, so the group's layout params are not applied to the row's
            // root view.
            0  -> return ItemTextHolder(this, LayoutInflater.from(group.context).inflate(R.layout.fragment_text, null as ViewGroup?, false))
            else -> {
                val inflate: View = LayoutInflater.from(group.context).inflate(R.layout.item_fragment_text, group, false)
                return FrameViewHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(holder: p0_2, i: Int) {

        when (mode) {
            0 -> {
                val itemTextHolder = holder as ItemTextHolder
                itemTextHolder.titleView.setText((items!![i] as ImageFolder).name)
                // The subtitle is the folder's file count as text, e.g. a folder holding 12 files
                // shows "12".
                itemTextHolder.subtitleView.setText((items!![i] as ImageFolder).files.size.toString())
            }
            else -> {
                val frameHolder: FrameViewHolder = holder as FrameViewHolder
                println("APITemplateActivity.onBindViewHolder.... " + items!![i])
                val bitmap = items!![i] as Bitmap
                val frameView = frameHolder.frameView
                frameView.setImageBitmap(bitmap)
                // The position i is captured when the row is bound, so the listener keeps that
                // value until the row is bound again.
                frameView.setOnClickListener(PositionClickListener(this, i, 1))
            }
        }
    }
}
