/*
 * The third page of the intro that IntroActivity pages through: one picture with its caption, from
 * the intro_slide_3 layout.
 */
package slides

import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.R

class ThirdSlide : Fragment(R.layout.intro_slide_3)
