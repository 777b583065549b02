/*
 * The second page of the intro that IntroActivity pages through: one picture with its caption, from
 * the intro_slide_2 layout.
 */
package slides

import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.R

class SecondSlide : Fragment(R.layout.intro_slide_2)
