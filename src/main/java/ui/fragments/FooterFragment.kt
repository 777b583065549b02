/*
 * Fragment that only supplies its view, inflated from the footer layout.
 */
package ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.R

class FooterFragment : Fragment() {

	/**
	 * Returns a view not yet attached; container only provides layout parameters, and the fragment
	 * manager attaches it.
	 */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
	// Inflate the layout for this fragment
		return inflater.inflate(R.layout.footer, container, false)
	}

}
