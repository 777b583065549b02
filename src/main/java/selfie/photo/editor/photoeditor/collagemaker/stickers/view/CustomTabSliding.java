/*
 * Shows one fixed-size tab per ViewPager page in a horizontally scrolling row. A tab is built from
 * the page title, or, when the adapter implements TabIconProvider, from a bitmap or from a URL
 * loaded with Glide, with a badge overlay for icon type 1. setViewPager must come first: it
 * installs internalPageListener on the pager and calls populateTabs, which rebuilds tabsContainer
 * and scrolls to the pager's current item after the next layout. onDraw reads selectedPosition and
 * positionOffset to paint a full-height indicator behind the tabs that slides between neighbours,
 * plus dividers, and the saved state carries selectedPosition.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.view;

import tabs.PageChangeForwarder;

import tabs.TabClickListener;

import tabs.TabSavedState;

import app.imaging.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Locale;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class CustomTabSliding extends HorizontalScrollView {


    public final int indicatorPosition = -1;

    // @formatter:off
    public final int indicatorColor = Color.parseColor("#006D7E");
    public final int underlineColor = 0x1A000000;
    public final int dividerColor = 0x1A000000;
    public final boolean allCaps = true;
    /**
     * The constructor turns this from dp into px, and each scrollToTab call then overwrites it
     * with half the screen width minus 1.5 tab widths.
     */
    public int edgeOffset = 52;
    /**
     * The constructor turns this from dp into px; it insets each divider line from the top and the
     * bottom.
     */
    public int dividerPadding = 12;

    /**
     * Horizontal tab padding in px after the constructor runs; a non-zero tabPadding replaces it
     * with equal padding on all four sides, in addTab, in the badge branch and in updateTabStyles
     * alike.
     */
    public int tabPaddingLeftRight = 24;
    public int tabPadding = 0;
    // @formatter:on

    public final LinearLayout tabsContainer;
    public ViewPager viewPager;
    public int tabCount;

    /**
     * Index of the tab under the indicator; onDraw reads that child with no range check, so the
     * index must stay below tabCount whenever tabCount is non-zero.
     */
    public int selectedPosition = 0;
    /**
     * Fraction of the way toward the next tab; onDraw blends only when this is above 0 and a next
     * tab exists.
     */
    public float positionOffset = 0f;

    public final Paint underlinePaint;
    public final Paint dividerPaint;
    public final Paint circlePaint;
    public final FrameLayout.LayoutParams tabLayoutParams;

    public int textSize = 12;
    public final int textStyle = Typeface.BOLD;
    public int textColor = 0xFF666666;


    /**
     * Last scroll position requested by scrollToTab; a call that works out the same value does not
     * scroll again.
     */
    public int lastScrollX = 0;

    public Locale locale;

    public final PageChangeForwarder internalPageListener = new PageChangeForwarder(this);

    public ViewPager.OnPageChangeListener pageChangeListener;
    public CustomTabSliding(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Lets tabsContainer stretch to the viewport width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, so without this the indicator and the dividers would
        // never be painted.
        setWillNotDraw(false);

        // Every tab shares these params, so each tab is 100 by 70 dp whatever its content.
        tabLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 100.0F), DensityUtil.dpToPx(context, 70.0F));
        new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        FrameLayout.LayoutParams defaultTabsContainerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This margin is in raw pixels, unlike the dp values converted below.
        defaultTabsContainerLp.topMargin = 8;

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(defaultTabsContainerLp);

        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dp fields are converted in place, so they hold px from here on; for example,
        // dividerPadding 12 at density 3 becomes 36.
        edgeOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeOffset, dm);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);

        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);

        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        int dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);

        // Stored in px; updateTabStyles applies it with COMPLEX_UNIT_PX so that it is not scaled
        // twice.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0xFFFF0000);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }


        // The deprecated single-listener setter replaces whatever listener the pager had before.
        pager.setOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    public final void populateTabs() {
        ViewGroup tabsContainer = this.tabsContainer;
        // Clearing first makes a repeated call rebuild the tabs rather than append to them;
        // tabCount is read again from the adapter on each call.
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            // A provider bitmap is used when it is non-null, otherwise a URL loaded with Glide;
            // adapters without TabIconProvider get a text tab.
            if(viewPager.getAdapter() instanceof TabIconProvider){
                if(((TabIconProvider) viewPager.getAdapter()).getIconBitmap(i)!=null){
                    Bitmap iconBitmap = ((TabIconProvider) viewPager.getAdapter()).getIconBitmap(i);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageBitmap(iconBitmap);
                    addTab(imageView, i);
                }else {
                    TabIconProvider tabIconProvider = (TabIconProvider) viewPager.getAdapter();
                    // The Integer is unboxed into an int, so the provider must not return null for
                    // a tab that has no bitmap.
                    int iconType = tabIconProvider.getIconType(i);
                    String iconUrl = tabIconProvider.getIconUrl(i);
                    ImageView imageView = new ImageView(getContext());
                    Glide.with(getContext())
                            .load(iconUrl)
                            .into(imageView);
                    // Type 1 wraps the icon in a RelativeLayout with a 22 px badge placed 28 px
                    // from the top and end edges. The badge is added first so the icon becomes
                    // child 1, the index that updateTabStyles pads.
                    if(iconType==1){
                        ImageView vipImgView = new ImageView(getContext());
                        vipImgView.setImageResource(R.drawable.sticker_collect_vip);
                        RelativeLayout relativeLayout = new RelativeLayout(getContext());
                        RelativeLayout.LayoutParams imgViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imgViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                        imgViewLayoutParams.height = 22;
                        imgViewLayoutParams.width = 22;
                        imgViewLayoutParams.topMargin = 28;
                        imgViewLayoutParams.rightMargin = 28;
                        RelativeLayout.LayoutParams iconViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        iconViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                        relativeLayout.addView(vipImgView, imgViewLayoutParams);
                        relativeLayout.addView(imageView, iconViewLayoutParams);

                        // This repeats addTab's setup on the icon rather than on the wrapper, and
                        // passes 1 as the listener's last argument where addTab passes 0.
                        imageView.setFocusable(true);
                        imageView.setOnClickListener(new TabClickListener(this, i, 1));
                        imageView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);

                        if (tabPadding != 0) {
                            imageView.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
                        }
                        // The wrapper takes the shared 100 by 70 dp params at index i.
                        tabsContainer.addView(relativeLayout, i, tabLayoutParams);
                    }else {
                        addTab(imageView, i);
                    }

                }

            }else {
                // A null page title would throw a NullPointerException at toString.
                String title = viewPager.getAdapter().getPageTitle(i).toString();
                TextView tab = new TextView(getContext());
                tab.setText(title);
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                addTab(tab, i);
            }

        }

        updateTabStyles();


        // Child widths and positions are zero until layout, so scrolling waits for the next global
        // layout; the listener removes itself, so it runs once for each populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                selectedPosition = viewPager.getCurrentItem();
                scrollToTab(CustomTabSliding.this, selectedPosition, 0);
            }
        });
    }



    public final void addTab(View tab, int pos) {
        tab.setFocusable(true);
        // The index given to the listener is also this tab's position in tabsContainer, because
        // tabs are inserted in page order.
        tab.setOnClickListener(new TabClickListener(this, pos, 0));
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        if (tabPadding != 0) {
            tab.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
        }
        tabsContainer.addView(tab, pos, tabLayoutParams);
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // Badge wrappers are padded through their icon at child 1; every other tab is padded
            // directly.
            View padded = v instanceof RelativeLayout ? ((RelativeLayout) v).getChildAt(1) : v;
            padded.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            if (tabPadding != 0) {
                padded.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
            }
            // Only text tabs get the size, the bold typeface, the color and all caps; icon tabs
            // only get padding.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(null, textStyle);
                tab.setTextColor(textColor);

                if (allCaps) {
                    tab.setAllCaps(true);
                }
            }
        }
    }

    /**
     * Scrolls so that the tab before tabPosition sits edgeOffset px from the left edge. For
     * example, with a half screen of 540 and 300 px tabs, edgeOffset = 540 - 450 = 90; for
     * tabPosition 2 the previous left is 300, so scrollX is 210. For positions 0 and 1 with an
     * offset of 0, the value stays 0 and nothing is subtracted.
     */
    public static void scrollToTab(CustomTabSliding pagerSlidingTabStrip, int tabPosition, int positionOffset) {
        if(pagerSlidingTabStrip.tabCount ==0){
            return;
        }
        int screenWidth = DensityUtil.screenWidth(pagerSlidingTabStrip.getContext()) / 2;
        // getChildAt gives null past the last tab, so tabPosition must be below tabCount.
        pagerSlidingTabStrip.edgeOffset = (int) (screenWidth - pagerSlidingTabStrip.tabsContainer.getChildAt(tabPosition).getWidth()*1.5f);
        int newScrollX = 0;
        if (tabPosition != 0) {
            newScrollX = pagerSlidingTabStrip.tabsContainer.getChildAt(tabPosition - 1).getLeft() + positionOffset;
        }
        if (newScrollX != 0) {
            if (tabPosition > 0 || positionOffset > 0) {
                newScrollX -= pagerSlidingTabStrip.edgeOffset;
            }
        }
        if (newScrollX != pagerSlidingTabStrip.lastScrollX) {
            pagerSlidingTabStrip.lastScrollX = newScrollX;
            pagerSlidingTabStrip.scrollTo(newScrollX, 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit-mode previews and an empty strip return early, since there is no selected child to
        // measure.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 画选中tab的indicator
        underlinePaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        if (positionOffset > 0f && selectedPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // Linear blend: with positionOffset 0.25, a current left of 0 and a next left of 300,
            // lineLeft = 75.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        // The indicator is inset 2 px on each side and spans the full height, so it fills the tab
        // as a block.
        canvas.drawRect(lineLeft + 2, 0, lineRight - 2, height, underlinePaint);
        // 画整条底色
        underlinePaint.setColor(underlineColor);
        // This layer is painted after the indicator, so it covers the whole container width, the
        // indicator included.
        canvas.drawRect(0, 0, tabsContainer.getWidth(), height, underlinePaint);

        // 画tab之间的分割线
        dividerPaint.setColor(dividerColor);
        // Draws tabCount - 1 lines, one at the right edge of every tab except the last.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }

        // 画圆点indicator
        if (indicatorPosition != -1 && indicatorPosition < tabCount) {
            View tab = tabsContainer.getChildAt(indicatorPosition);
            int left = tab.getLeft();
            int right = tab.getRight();
            float cx = (left + right) / 2;
            canvas.drawCircle(cx, height / 5, height / 15, circlePaint);
        }

    }

    /**
     * These setters change existing tabs at once through updateTabStyles; tabs built later are
     * styled by populateTabs.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The value is taken as px; the constructor's sp conversion is not applied again.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public void setTabPadding(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    /**
     * populateTabs queries this for each position: getIconBitmap comes first, and getIconUrl and
     * getIconType are used only when the bitmap is null.
     */
    public interface TabIconProvider {

        Bitmap getIconBitmap(int position);

        String getIconUrl(int position);
        Integer getIconType(int position);

    }



    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TabSavedState savedState = new TabSavedState(superState);
        savedState.savedPosition = this.selectedPosition;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast is unchecked, so the state must be one produced by this class's
        // onSaveInstanceState.
        TabSavedState savedState = (TabSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.selectedPosition = savedState.savedPosition;
        requestLayout();
    }


}
