/*
 * Handles clicks in the photo editor, with the mode picking the action. Two modes toggle the
 * brush's erase mode and advance the view flipper, one closes the top panel, and two move the last
 * brush path between two list pairs. Undo and redo go to the brush view or to the splash view,
 * depending on editor.currentMode.
 */
package app.editor.listeners

import android.view.View
import selfie.photo.editor.photoeditor.collagemaker.view.SplashLayer

class ClickHandler2(
    val mode: Int,
    val editor: PhotoEditFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Modes 0 and 1 each advance the flipper by one child. Mode 0 turns erase mode off at
            // brush size 50 and shows the text panel; mode 1 turns it on and hides the panel.
            0 -> {
                editor.brushDrawingView?.let {
                    it.setBrushSize(50f)
                    it.setBrushDrawingEMode(false)
                    it.invalidate()
                }
                editor.layoutTextPanel?.visibility = View.VISIBLE
                editor.viewFlipper?.showNext()
            }

            1 -> {
                editor.brushDrawingView?.let {
                    it.setBrushDrawingEMode(true)
                    it.invalidate()
                }
                editor.layoutTextPanel?.visibility = View.GONE
                editor.viewFlipper?.showNext()
            }

            2 -> {
                editor.setTopPanelVisible(false)
                editor.setBottomBarVisible(true)
                editor.removeStickerView()
            }

            // The last entry of paths moves to pathList and the last of pathWidths to pathColors,
            // so pathWidths must be at least as long as paths. With one path left, imageStart is
            // disabled because paths becomes empty.
            3 -> {
                val size = editor.paths!!.size
                if (size != 0) {
                    if (size == 1) editor.imageStart!!.isEnabled = false
                    val index = size - 1
                    editor.pathList!!.add(editor.paths!!.removeAt(index))
                    editor.pathColors!!.add(editor.pathWidths!!.removeAt(index))
                    if (!editor.imageEnd!!.isEnabled) editor.imageEnd!!.isEnabled = true
                    editor.redrawBrushPaths()
                }
            }

            // Mirror of mode 3, moving entries back from pathList and pathColors.
            4 -> {
                val size = editor.pathList!!.size
                if (size != 0) {
                    if (size == 1) editor.imageEnd!!.isEnabled = false
                    val index = size - 1
                    editor.paths!!.add(editor.pathList!!.removeAt(index))
                    editor.pathWidths!!.add(editor.pathColors!!.removeAt(index))
                    if (!editor.imageStart!!.isEnabled) editor.imageStart!!.isEnabled = true
                    editor.redrawBrushPaths()
                }
            }

            5 -> {
                // In currentMode 2 or 11 the brush view keeps its own history. In currentMode 9
                // the top splash layer moves from undoStack to redoStack and is removed from
                // pathStack, and any other currentMode ignores the click.
                if (editor.currentMode != 2 && editor.currentMode != 11) {
                    if (editor.currentMode == 9) {
                        val splashView = editor.splashView!!
                        val undoStack = splashView.undoStack
                        if (!undoStack.empty()) {
                            val layer = undoStack.pop() as SplashLayer
                            splashView.redoStack.push(layer)
                            splashView.pathStack.remove(layer)
                            splashView.invalidate()
                        }
                        undoStack.empty()
                    }
                } else {
                    editor.brushDrawingView!!.undo()
                }
            }

            else -> if (editor.currentMode != 2 && editor.currentMode != 11) {
                // Every mode above 5 is redo: the layer popped from redoStack goes back onto both
                // pathStack and undoStack.
                if (editor.currentMode == 9) {
                    val splashView = editor.splashView!!
                    val redoStack = splashView.redoStack
                    if (!redoStack.empty()) {
                        val layer = redoStack.pop() as SplashLayer
                        splashView.pathStack.push(layer)
                        splashView.undoStack.push(layer)
                        splashView.invalidate()
                    }
                    redoStack.empty()
                }
            } else {
                editor.brushDrawingView!!.redo()
            }
        }
    }
}
