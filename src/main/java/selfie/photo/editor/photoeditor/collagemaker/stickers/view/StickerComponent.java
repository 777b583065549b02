/*
 * Builds the sticker panel: a ViewPager of per-category sticker pages with a sliding tab strip, a
 * background image and a back button. The pager adapter is built with the fragment manager of
 * whichever known activity hosts the view. Clicks from the page fragments reach the adapter, are
 * wrapped here with the current page index and passed to the caller's OnStickerItemClickListener.
 * dispose must be called when the panel is discarded; it releases the background bitmap, the
 * adapter and the shared StickerBitmapPool.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.StickerEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;
import selfie.photo.editor.photoeditor.collagemaker.stickers.adapter.StickerPagerAdapter;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.util.StickerBitmapPool;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class StickerComponent extends FrameLayout {
    private CustomTabSliding slidingTab;
    public ViewPager pager;
    private StickerPagerAdapter pagerAdapter;
    private GraphImageView bg;
    private FrameLayout btnBack;
    private TextView titleSticker;
    /**
     * Page index captured at the moment of each click, not kept in sync with swipes.
     */
    private int pagerPos;

    public StickerComponent(Context context) {
        this(context, null);
    }

    public StickerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_sticker, this, true);

        btnBack = findViewById(R.id.btn_back_sticker);
        ((ImageView) findViewById(R.id.arrow_left_ic)).setImageResource(R.drawable.ic_check_24);
        bg = findViewById(R.id.sticker_bg);

        pager = findViewById(R.id.sticker_pager);
        slidingTab = findViewById(R.id.sticker_bar);
        slidingTab.setTabPadding(20);

        if (pagerAdapter != null) {
            pagerAdapter.dispose();
            pagerAdapter = null;
        }

        // The adapter needs a FragmentActivity's fragment manager. If the host is none of these
        // four activities, pagerAdapter stays null, item clicks are never wired and
        // getStickerTypeEnum returns null.
        if (getContext() instanceof MainActivity) {
            pagerAdapter = new StickerPagerAdapter(
                    getMyContext().getSupportFragmentManager(), getMyContext());
        } else if (getContext() instanceof CollageActivity) {
            pagerAdapter = new StickerPagerAdapter(
                    getCollageContext().getSupportFragmentManager(), getCollageContext());
        } else if (getContext() instanceof CollageFramesActivity) {
            pagerAdapter = new StickerPagerAdapter(
                    getCollageFramesContext().getSupportFragmentManager(), getCollageFramesContext());
        } else if (getContext() instanceof CameraActivity) {
            pagerAdapter = new StickerPagerAdapter(
                    getCameraContext().getSupportFragmentManager(), getCameraContext());
        }

        pager.setAdapter(pagerAdapter);
        // The tab strip reads its pages from the pager, so the adapter has to be set first.
        slidingTab.setViewPager(pager);
        // Android marks a view clickable when a click listener is set, even a null one, so touches
        // on empty parts of the panel are consumed here instead of reaching views behind it.
        setOnClickListener(null);
        titleSticker = findViewById(R.id.title_sticker);
    }

    private MainActivity getMyContext() {
        return ((MainActivity)getContext());
    }

    private CollageActivity getCollageContext() {
        return ((CollageActivity)getContext());
    }

    private CollageFramesActivity getCollageFramesContext() {
        return ((CollageFramesActivity)getContext());
    }

    private CameraActivity getCameraContext() {
        return ((CameraActivity)getContext());
    }

    public void setTitleTypeface(Typeface typeface) {
        titleSticker.setTypeface(typeface);
    }

    /**
     * pos is a category page index, as read back by getStickerTypeEnum.
     */
    public void setPagerItem(int pos) {
        pager.setCurrentItem(pos);
    }

    public void setBackClickListener(View.OnClickListener listener){
        btnBack.setOnClickListener(listener);
    }


    /**
     * Replaces any earlier listener, and does nothing if no adapter was created. res is cast to
     * StickerRes, so pages must supply StickerRes items.
     */
    public void OnStickerItemClickListener(final OnStickerItemClickListener listener) {
        if (pagerAdapter != null) {
            pagerAdapter.setOnItemClickListener(new StickerComponentView.OnItemClickListener() {
                @Override
                public void item(PESRes res, int pos, List<StickerRes> resList) {
                    pagerPos = pager.getCurrentItem();
                    // Clicks are forwarded only when the page has a non-empty list, so the
                    // listener never sees an empty resList.
                    if (resList != null && !resList.isEmpty()) {
                        listener.stickerItemClick((StickerRes) res,pagerPos, pos, resList);
                    }
                }
            });

        }
    }

    /**
     * After this, getStickerTypeEnum returns null and click wiring is gone. The StickerBitmapPool
     * singleton is cleared for every user, not just this panel.
     */
    public void dispose() {
        Utility.RecycleImageView(bg);
        if (pagerAdapter != null) {
            pagerAdapter.setOnItemClickListener(null);
            pagerAdapter.dispose();
            pagerAdapter = null;
        }
        StickerBitmapPool.getInstance().clear();
    }

    public StickerEnum getStickerTypeEnum(int pos) {
        if (pagerAdapter != null) {
            return pagerAdapter.getStickerTypeEnum(pos);
        }
        return null;
    }

    /**
     * Lists are replaced only when both are non-null, but the adapter and tabs are refreshed
     * whenever an adapter exists, so passing nulls just redraws the current pages.
     */
    public void setOnlineStickerResList(List<PESRes> onlineStickerItemsList, List<StickersCategory> onlineStickersCategoryList) {
        if (pagerAdapter == null) {
            return;
        }
        if (onlineStickerItemsList != null && onlineStickersCategoryList != null) {
            pagerAdapter.setStickerResList(onlineStickerItemsList,onlineStickersCategoryList);
        }

        pagerAdapter.notifyDataSetChanged();
        slidingTab.populateTabs();
    }

    public interface OnStickerItemClickListener {
        void stickerItemClick(StickerRes res,int pagerPos, int pos, List<StickerRes> resList);
    }
}
