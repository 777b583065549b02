/*
 * Describes one filter entry; the preview resource defaults to the main image resource.
 */
package selfie.photo.editor.photoeditor.collagemaker.arstickers.data

class FilterItem(val imageResource: Int, val imageResourceType: imageResourceType,val description:String, val imagePreviewRes: Int = imageResource)
