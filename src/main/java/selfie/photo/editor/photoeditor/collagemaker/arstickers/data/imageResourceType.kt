/*
 * Kind of AR item a FilterItem's image stands for: a face mask, an effect or a colour filter.
 */
package selfie.photo.editor.photoeditor.collagemaker.arstickers.data

enum class imageResourceType {
    MASK, EFFECT, FILTER
}
