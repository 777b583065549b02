/*
 * Handles clicks for a CameraFragment, and action chooses the behaviour: closing the activity,
 * closing the sticker pager, toggling the filter list, switching camera facing, revealing
 * optionsLayout or shutterLayout, or opening the sticker panel. Each branch reads and writes the
 * fragment's fields directly, so it shares that state with the fragment's other listeners. The
 * sticker branch wires the pager it creates to StickerListListener, FilterSelectionListener, a
 * CameraClickListener with action 1 and a BackKeyListener.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;

import app.adapters.ImageItem;

import app.camera.controls.Facing;

import app.render.gl.FilterType;

import com.mikepenz.fastadapter.FastAdapter;

import selfie.photo.editor.photoeditor.collagemaker.R;
import tabs.TabbedPagerView;

import java.util.ArrayList;
import java.util.List;

public final class CameraClickListener implements View.OnClickListener {
    public final int action;
    public final CameraFragment owner;

    public CameraClickListener(CameraFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment owner = this.owner;
        switch (this.action) {
            case 0:
                owner.requireActivity().finish();
                return;
            case 1:
                // Action 1 is the back-click listener installed on the sticker pager. Clearing
                // restorePending undoes the flag that the sticker branch sets.
                owner.restorePending = false;
                owner.clearCurrentSticker();
                return;
            case 2:
                // The filter list works as a toggle. A click while it is visible hides it along
                // with bottomRecycler and emptyView and returns without rebuilding anything.
                if (owner.filterRecycler.getVisibility() == View.VISIBLE) {
                    owner.filterRecycler.setVisibility(View.GONE);
                    owner.bottomRecycler.setVisibility(View.GONE);
                    owner.emptyView.setVisibility(View.GONE);
                    return;
                }
                owner.filterRecycler.setVisibility(View.VISIBLE);
                // Each opening builds a new adapter and new items, so no selection state from an
                // earlier opening is carried over.
                com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                FastAdapter fastAdapter = FastAdapter.l(itemAdapter);
                owner.filterRecycler.setAdapter(fastAdapter);
                List items = new java.util.ArrayList();
                // The icon and label arrays are indexed by FilterType position, so entry i of each
                // must describe the i-th constant of FilterType.values(). Adding a filter means
                // extending both arrays in the same order, or the loop reads past their end.
                int[] iconIds = new int[]{R.drawable.ic_none, R.drawable.camera_filter_auto_fix, R.drawable.camera_filter_bw, R.drawable.camera_filter_brightness, R.drawable.camera_filter_contrast, R.drawable.camera_filter_cross_process, R.drawable.camera_filter_documentary,
                        R.drawable.camera_filter_duo_tone, R.drawable.camera_filter_fill_light, R.drawable.camera_filter_gamma, R.drawable.camera_filter_grain, R.drawable.camera_filter_gray_scale, R.drawable.camera_filter_hue, R.drawable.camera_filter_invert,
                        R.drawable.camera_filter_lomoish, R.drawable.camera_filter_posterize, R.drawable.camera_filter_saturation, R.drawable.camera_filter_sepia, R.drawable.camera_filter_sharpness, R.drawable.camera_filter_temperature, R.drawable.camera_filter_tint,
                        R.drawable.camera_filter_tint};
                String[] labels = new String[]{"None", "Auto Fix", "B&W", "Brightness", "Contrast", "CrossProcess", "Documentary", "DuoTone", "FillLight", "Gamma",
                        "Grain", "GrayScale", "Hue", "Invert", "Lomoish", "Posterize", "Saturation", "Sepia", "Sharpness", "Temperature", "Tint", "Vignette"};
                FilterType[] filterTypes = FilterType.values();
                // For example, i = 0 pairs the first FilterType with ic_none and the label None.
                for (int i = 0; i < FilterType.values().length; i++) {
                    FilterType filterType = filterTypes[i];
                    int iconId = iconIds[i];
                    String label = labels[i];
                    ImageItem filterVal = new ImageItem();
                    filterVal.iconRes = iconId;
                    filterVal.colorInfo = filterType;
                    filterVal.label = label;
                    items.add(filterVal);
                }
                itemAdapter.d(items);
                fastAdapter.m(true);
                com.mikepenz.fastadapter.select.a_2 selectExtension = fastAdapter.k;
                selectExtension.b = true;
                selectExtension.d = false;
                // A FilterSelectionListener for this fragment is stored on the adapter. Its o
                // method applies the chosen filter to cameraView.
                fastAdapter.m = new FilterSelectionListener(owner);
                return;
            case 3:
                // Toggles between front and back; useBackCamera records the new facing.
                if (owner.cameraView.getFacing() == Facing.FRONT) {
                    owner.useBackCamera = true;
                    owner.cameraView.setFacing(Facing.BACK);
                    return;
                }
                owner.useBackCamera = false;
                owner.cameraView.setFacing(Facing.FRONT);
                return;
            case 4:
                // Reveals optionsLayout. ToolbarClickListener in mode 0 hides it again after a
                // flash choice.
                owner.optionsLayout.setVisibility(View.VISIBLE);
                return;
            case 5:
                // Reveals shutterLayout. ToolbarClickListener's other mode hides it again after a
                // delay choice.
                owner.shutterLayout.setVisibility(View.VISIBLE);
                return;
            default:
                // Any other action opens the sticker panel and sets restorePending, which action 1
                // clears.
                owner.stickerView.setVisibility(View.VISIBLE);
                owner.restorePending = true;
                // Created lazily, before StickerListListener is installed, because that listener
                // adds to and removes from this list without a null check.
                if (owner.savedStickers == null) {
                    owner.savedStickers = new java.util.ArrayList();
                }
                // The pager is built only while currentSticker is null, so repeated clicks reuse
                // the existing pager instead of adding more views to stickerContainer.
                if (owner.currentSticker == null) {
                    Context context = owner.requireContext();
                    TabbedPagerView pagerView = new TabbedPagerView(context);
                    owner.currentSticker = pagerView;
                    owner.stickerContainer.addView(pagerView);
                    owner.stickerContainer.setVisibility(View.VISIBLE);
                    owner.currentSticker.setPagerItem(0);
                    owner.stickerView.stickerListener = new StickerListListener(owner);
                    owner.currentSticker.setSelectionListener(new FilterSelectionListener(owner));
                    owner.currentSticker.setBackClickListener(new CameraClickListener(owner, 1));
                    // Focus is requested so that the key listener set on the next line can receive
                    // key events.
                    owner.currentSticker.setFocusableInTouchMode(true);
                    owner.currentSticker.requestFocus();
                    owner.currentSticker.setOnKeyListener(new BackKeyListener(owner, 1));
                }
        }
    }
}
