/*
 * Lists template labels and their templates, then turns a chosen template plus one gallery photo
 * into an editor launch. templateViewModel requests feed two observers that replace the adapters
 * of rv and rvTemplate. Clicking a frame stores its image string and opens AlbumActivity. The
 * returned photo is turned into a MediaStore content URI, and both values are passed to
 * APITemplateActivity. onCreateView checks that the layout's required views exist before building
 * the binding, and a connectivity check decides whether the shimmer or the no-network view shows.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import selfie.photo.editor.photoeditor.collagemaker.BaseFragment
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.databinding.FragmentFramesBinding
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.ApiTemplateAdapter
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.TamplateLabelAdapter
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.listener.ClickListener

class FramesFragment : BaseFragment(), ClickListener {
    private lateinit var binding: FragmentFramesBinding
    private var list:ArrayList<TemplateData> = arrayListOf()
    /**
     * Image string of the last clicked frame, sent as "image_key"; it stays null until FrameClick
     * runs.
     */
    private var template:String ?=null

    /**
     * The cast fails if the fragment's context is not a MainActivity.
     */
    val mainActivity: MainActivity
        get() = this.context as MainActivity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is not checked, so any OK result carrying data is read for "images"; a
        // cancelled result or null data does nothing.
        if (resultCode == Activity.RESULT_OK) {


            if (data != null) {
                val image = data.getParcelableArrayListExtra<SelectedItem?>("images")
                println("MainFragment12.onActivityResult   image....."+image)
                setDataAndOpeTeampleActivity(image)
            }

        }
    }

    private fun setDataAndOpeTeampleActivity(selectedimages: ArrayList<SelectedItem?>?) {
        if (selectedimages != null) {
            val images: MutableList<String> = ArrayList()
            for (i in selectedimages) {

                val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i!!.id)
                images.add(contentUri.toString())
            }
            println("MainFragment12.setDataAndOpenCartoonFragment images for cartoon..."+images)
            val intent = Intent(requireContext(), APITemplateActivity::class.java)
            intent.putExtra("image_key", template)
            intent.putExtra("user_Pic", images[0])
            requireContext().startActivity(intent)

        } else {
            // Reached only when the result held no "images" list.
            Toast.makeText(context, "could not pick image", Toast.LENGTH_SHORT).show()

        }
    }


    override fun FrameClick(position: Int, image: String) {
        // template is set in the same call, so it is in place before the gallery result can
        // arrive.
        startGalleryForNewTemplate()
        template = image

    }

    private fun startGalleryForNewTemplate() {
        val intent = Intent(activity, AlbumActivity::class.java)
        // limit and minimum of 1 ask AlbumActivity for exactly one image, matching the single
        // "user_Pic" sent later.
        intent.putExtra("limit", 1)
        intent.putExtra("minimum", 1)
        startActivityForResult(intent, 2002)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate: View = inflater.inflate(R.layout.fragment_frames, null, false)
        // id of the view looked up last, reported if it is missing
        var i = R.id.ivback
        val findChildViewById = ViewBindings.findChildViewById<ImageView>(
            inflate,
            R.id.ivback
        )
        // Views are checked in the order ivback, rv, rvTemplate, tvNoNetwork, viewShimmer,
        // viewShimmer1, and i names the first one found missing.
        if (findChildViewById != null) {
            i = R.id.rv
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(
                inflate,
                R.id.rv
            )
            if (recyclerView != null) {
                i = R.id.rvTemplate
                val recyclerView2 = ViewBindings.findChildViewById<RecyclerView>(
                    inflate,
                    R.id.rvTemplate
                )
                if (recyclerView2 != null) {
                    i = R.id.tvNoNetwork
                    val imageView = ViewBindings.findChildViewById<ImageView>(
                        inflate,
                        R.id.tvNoNetwork
                    )
                    if (imageView != null) {
                        i = R.id.viewShimmer
                        val shimmerFrameLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(
                            inflate,
                            R.id.viewShimmer
                        )
                        if (shimmerFrameLayout != null) {
                            i = R.id.viewShimmer1
                            // viewShimmer1 must exist too; bind then looks up every view of the layout
                            // again and builds the binding from them.
                            if (ViewBindings.findChildViewById<TextView>(
                                    inflate,
                                    R.id.viewShimmer1
                                ) != null
                            ) {
                                // binding is set before returning so onViewCreated can use it; any
                                // missing view throws instead and binding stays uninitialised.
                                binding =
                                    FragmentFramesBinding.bind(inflate)
                              return inflate
                            }
                        }
                    }
                }
            }
            // Reached when ivback exists but a later view is missing; the throw below covers a
            // missing ivback.
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        println("FramesFragment.onViewCreated")

        binding.ivback.setOnClickListener{
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Results arrive only through the labels observer registered next, not as a return value.
        templateViewModel.getTemplateLabel()

        // Each emission replaces the label adapter, with duplicate labels removed. The first
        // label's platform then loads that platform's templates; an empty list loads none.
        templateViewModel.labels.observe(viewLifecycleOwner){templats->
            println("FramesFragment.onViewCreated.......observer is label........"+templats)

            binding.rv.apply {
                this.adapter = TamplateLabelAdapter(ArrayList(templats.distinct()),this@FramesFragment)
            }
            if (templats.isNotEmpty()) templateViewModel.getTemplatesByTypes(templats[0].platform!!)
        }


        // Each emission swaps in a new adapter and hides the shimmer, so the shimmer shows only
        // until the first template list arrives.
        templateViewModel.templatesByType.observe(viewLifecycleOwner){it->
            binding.rvTemplate.apply {
                this.adapter = ApiTemplateAdapter(it,this@FramesFragment)
                println("FramesFragment.onViewCreated.......templats.."+it)

            }
            binding.viewShimmer.visibility = View.GONE

        }


        // Get the ConnectivityManager
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

// Check if the device is connected
        if (cm != null) {
            val ni = cm.activeNetworkInfo
            // LiveData delivers values only once the view lifecycle is started, after this method
            // returns, so the observer's GONE is applied after the VISIBLE set here.
            if (ni != null && ni.isConnectedOrConnecting) {
                println("MainFragment.onCreateView   device is connect ")
                binding.viewShimmer.visibility = View.VISIBLE
                // The early return keeps tvNoNetwork in whatever state the layout gives it while
                // connected.
                return
            }
        }
        println("MainFragment.onCreateView   device is not connect ")
        // No connection available
        binding.viewShimmer.visibility = View.GONE
        binding.tvNoNetwork.visibility = View.VISIBLE



    }

    /**
     * A null platform throws. The templatesByType observer set in onViewCreated shows the
     * templates this request loads.
     */
    override fun onTemplateTypeClick(position: Int, platform: String?) {

        templateViewModel.getTemplatesByTypes(platform!!)
    }




}
