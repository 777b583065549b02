/*
 * Callback contract for reporting a clicked item by its position.
 */
package app.template

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
