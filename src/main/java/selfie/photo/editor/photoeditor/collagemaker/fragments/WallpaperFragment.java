/*
 * Shows a wallpaper picker screen hosted by MainActivity, with six preset tiles, a gallery button,
 * a close button and a subscription card. Picking a preset stores its number under "Wallpaper" in
 * AppConfigg.getTDB(). It then replaces the fragment_placeholder content with a new MainFragment
 * that carries that number as "WallpaperValue". Picking from the gallery goes through
 * startActivityForResult with code 124, and on success the chosen Uri is passed to a new
 * MainFragment as "Image". onCreateView must run before any click, because it fills context (used
 * by getMainActivity) and wires every listener.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.proapp.AdsListeners;
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class WallpaperFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView txt_folder_name;
    ImageView img_wallpaper_close;
    TextView iv_OpenGallery;
    ImageView iv_Default, iv_Girl, iv_Tree, iv_Heart, iv_Grass, iv_Tajmahal;
    TextView tv_Purchase;
    CardView cv_Subscription;
    /**
     * Preset number from the last tile click. It stays -1 until a tile is clicked, and that -1 is
     * what changeMainBg stores when the gallery is used first.
     */
    int valueWallpaper = -1;
    private Context context;
    private String mParam1;
    private String mParam2;
    ProgressDialog progressDialog;

    /**
     * Packs the two strings into the arguments Bundle so that onCreate can read them back into
     * mParam1 and mParam2, including after the fragment is recreated.
     */
    public static WallpaperFragment newInstance(String param1, String param2) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is captured here, not in onAttach. getMainActivity() casts it to MainActivity, so
        // the host must be a MainActivity or every click handler throws ClassCastException.
        context = getContext();
        View inflate = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        ((MainActivity) getMainActivity()).toolbar.setVisibility(View.GONE);
        initView(inflate);
        listner();
        // The dialog is built and configured but dismissed straight away; the only place that
        // shows it is showGoogleInterstitialAd.
        progressDialog = new ProgressDialog(context);
        System.out.println("WallpaperFragment.onCreateView oncreate progress dialog");

        progressDialog.setMessage("Please wait....");
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
        return inflate;
    }

    /**
     * Routes all six preset tiles to onClick below. The gallery, close and subscription views get
     * their own anonymous listeners in initView.
     */
    public void listner() {
        iv_Girl.setOnClickListener(this);
        iv_Tree.setOnClickListener(this);
        iv_Heart.setOnClickListener(this);
        iv_Grass.setOnClickListener(this);
        iv_Tajmahal.setOnClickListener(this);
        iv_Default.setOnClickListener(this);
    }

    private void initView(View inflate) {
        cv_Subscription = inflate.findViewById(R.id.cv_Subscription);
        txt_folder_name = (TextView) inflate.findViewById(R.id.txt_folder_name);
        txt_folder_name.setText("Select Wallpaper");
        iv_OpenGallery = inflate.findViewById(R.id.iv_OpenGallery);
        iv_Girl = inflate.findViewById(R.id.iv_Girl);
        iv_Default = inflate.findViewById(R.id.iv_Default);
        iv_Tree = inflate.findViewById(R.id.iv_Tree);
        iv_Heart = inflate.findViewById(R.id.iv_Heart);
        iv_Grass = inflate.findViewById(R.id.iv_Grass);
        iv_Tajmahal = inflate.findViewById(R.id.iv_Tajmahal);
        img_wallpaper_close = inflate.findViewById(R.id.img_wallpaper_close);
        img_wallpaper_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack, which returns to whatever fragment was shown before this
                // one.
                getMainActivity().getSupportFragmentManager().popBackStack();
            }
        });
        tv_Purchase = inflate.findViewById(R.id.tv_Purchase);
        cv_Subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getMainActivity(), InAppActivity.class));
            }
        });
        iv_OpenGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 124);
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 124 with result -1 (Activity.RESULT_OK) reaches changeMainBg; a cancelled
        // pick (0) or any other request falls through. Any exception inside, such as one from a
        // null intent, is caught and printed.
        if (i != 124 || i2 != 0) {

            if (i2 == -1 && i == 124) {
                try {
                    changeMainBg(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void changeMainBg(Intent intent) {
        // Stores the current preset number even for a gallery pick, so the saved "Wallpaper" value
        // is whichever tile was clicked last, or -1.
        AppConfigg.getTDB().putInt("Wallpaper", valueWallpaper);
        Bundle bundle = new Bundle();
        System.out.println("WallpaperFragment.onCreateView oncreate changeMainBg ");
        bundle.putParcelable("Image", intent.getData());
        FragmentTransaction beginTransaction = getMainActivity().getSupportFragmentManager().beginTransaction();
        MainFragment mainFragment = new MainFragment();
        // commitAllowingStateLoss lets the swap go ahead even if the result arrives after the host
        // saved its state. Because commit only schedules the transaction, the arguments set on the
        // next line are attached before MainFragment is created.
        beginTransaction.replace(R.id.fragment_placeholder, mainFragment).commitAllowingStateLoss();
        mainFragment.setArguments(bundle);
    }

    private void changeMainWallpaper(int v) {
        Bundle bundle = new Bundle();
        bundle.putInt("WallpaperValue", v);
        System.out.println("WallpaperFragment.changeMainWallpaper change main wallpaper method");

        FragmentTransaction beginTransaction = getMainActivity().getSupportFragmentManager().beginTransaction();
        MainFragment mainFragment = new MainFragment();
        // Uses plain commit, which throws if it is called after the host has saved its state,
        // unlike the commit in changeMainBg.
        beginTransaction.replace(R.id.fragment_placeholder, mainFragment).commit();
        mainFragment.setArguments(bundle);
    }

    public MainActivity getMainActivity() {
        return (MainActivity) context;
    }

    @Override
    public void onClick(View v) {

        // Maps tile ids to preset numbers: Girl 1, Tree 2, Heart 3, Grass 4, Tajmahal 5, Default
        // 6. An unlisted id would keep the previous value, but only these six views are registered
        // to this listener.
        switch (v.getId()) {
            case R.id.iv_Default:
                valueWallpaper = 6;
                break;
            case R.id.iv_Girl:
                valueWallpaper = 1;
                break;
            case R.id.iv_Grass:
                valueWallpaper = 4;
                break;
            case R.id.iv_Heart:
                valueWallpaper = 3;
                break;
            case R.id.iv_Tajmahal:
                valueWallpaper = 5;
                break;
            case R.id.iv_Tree:
                valueWallpaper = 2;
                break;
        }

        // Persists the value first, then rebuilds MainFragment with it as an argument. For
        // example, tapping Heart saves 3 and passes WallpaperValue 3.
        AppConfigg.getTDB().putInt("Wallpaper", valueWallpaper);
        changeMainWallpaper(valueWallpaper);
    }

    private void showGoogleInterstitialAd(AdsListeners.AdsCloseListener adsCloseListener) {
        // Premium or advanced-feature subscribers go straight to the callback. Otherwise the
        // dialog is shown and dismissed, and changeMainWallpaper is called directly without
        // invoking adsCloseListener.
        if (Utility.isPremium() || Utility.isAdvanceFeatureSubscribed()) {
            adsCloseListener.onAdClosed();
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
            System.out.println("WallpaperFragment.showGoogleInterstitialAd kjndfjkbjd");

            progressDialog.dismiss();
            System.out.println("WallpaperFragment.showGoogleInterstitialAd 2 kjndfjkbjd");
            changeMainWallpaper(valueWallpaper);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
