/*
 * Lets the user place image stickers on the photo being edited, then either burn them into the
 * main bitmap or throw them away. It works entirely on the shared imageEditFragment. initView
 * fills the thumbnail strip from its resource list and hooks up the sticker view's callbacks. Each
 * tapped thumbnail adds a DrawableSticker to stickerView. applyStickerImage or backToMain ends the
 * session by showing mainImage again and emptying and hiding stickerView.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.StickerSelectAdapter;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class StickerEditFragment extends BaseEditFragment {

    private View mainView;

    private HRecycler hRecycler;
    private StickerSelectAdapter stickerSelectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView reads mainView, so the layout must be inflated before initView is called.
        mainView = inflater.inflate(R.layout.fragment_edit_image_filter_menu,null);
        initView();
        return mainView;
    }

    private void initView() {
        hRecycler = mainView.findViewById(R.id.thumbnails);
        // When mode is 5, no adapter is set and the strip shows no thumbnails, but the sticker
        // listener below is still installed either way.
        if (imageEditFragment.mode != 5) {
            // Each selected resource's local bitmap is wrapped in a BitmapDrawable built with this
            // fragment's Resources and added as a new sticker; repeated taps add more stickers,
            // with no limit here.
            stickerSelectAdapter = new StickerSelectAdapter(imageEditFragment.resource, getContext(),
                    res -> imageEditFragment.stickerView.addSticker(new DrawableSticker(
                            new BitmapDrawable(getResources(), res.getLocalImageBitmap()))));
            hRecycler.setAdapter(stickerSelectAdapter);
        }
        imageEditFragment.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            // Only a double tap on a current sticker that is a TextSticker reaches
            // Utility.alertDialog; every other callback in this listener does nothing.
            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                if (imageEditFragment.stickerView.getCurrentSticker() instanceof TextSticker) {
                    Utility.alertDialog(getActivity(), imageEditFragment.stickerView);
                }
            }
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void backToMain() {
        // The null check lets backToMain run when no resource list was set; otherwise the list the
        // adapter was built from is emptied.
        if (imageEditFragment.resource != null) {
            imageEditFragment.resource.clear();
        }
        imageEditFragment.mainImage.setVisibility(View.VISIBLE);
        // Stickers are dropped here, not applied, so any caller that wants to keep them must
        // render first, as applyStickerImage does.
        imageEditFragment.stickerView.removeAllStickers();
        imageEditFragment.stickerView.setVisibility(View.GONE);
    }

    public void applyStickerImage() {
        // With no stickers, the main bitmap is left untouched instead of being replaced by a
        // render with nothing added.
        if (imageEditFragment.stickerView.getStickerCount() == 0) {
            backToMain();
            return;
        }
        // The render must come before backToMain, because backToMain removes every sticker from
        // stickerView.
        imageEditFragment.changeMainBitmap(imageEditFragment.stickerView.createBitmap(), true);
        backToMain();
    }
}
