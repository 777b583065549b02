/*
 * Closes BrushEditorFragment's loading dialog when run; the dialog must exist.
 */
package app.editor.listeners

import app.adapters.RunAction

class DismissDialogRunnable(private val type: BrushEditorFragment) : RunAction, y7.a_2 {
    override fun run() {
        this.type.loadingDialog!!.dismiss()
    }
}
