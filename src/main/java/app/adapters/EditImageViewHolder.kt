/*
 * A row holder whose item view is the binding's ConstraintLayout root; a null binding throws.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.p0_2
import bindings.EditImageBinding

class EditImageViewHolder(@JvmField val binding: EditImageBinding?) : p0_2((binding?.root as ConstraintLayout?)!!)
