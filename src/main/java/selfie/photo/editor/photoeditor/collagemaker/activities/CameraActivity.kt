/*
 * Top-level constants: a private timeout and two public key-event string keys.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

private const val IMMERSIVE_FLAG_TIMEOUT = 500L
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"
