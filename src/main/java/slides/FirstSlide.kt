/*
 * The first page of the intro that IntroActivity pages through: one picture with its caption, from
 * the intro_slide_1 layout.
 */
package slides

import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.R

class FirstSlide : Fragment(R.layout.intro_slide_1)
