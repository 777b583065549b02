/*
 * Wraps an ItemBinding as a RecyclerView row; the binding must be non-null.
 */
package app.template

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBinding

class TemplateImageViewHolder(val binding: ItemBinding?): RecyclerView.ViewHolder(binding?.root!!)
