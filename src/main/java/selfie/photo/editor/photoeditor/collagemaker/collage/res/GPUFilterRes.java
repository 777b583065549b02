/*
 * One entry of the filter list: a GPUFilterType with its display text (shown when isShowText, in
 * textColor), and a source picture (setSRC) from which its icon is made by running the filter on
 * it. The icon is computed once, off the main thread, and kept until dispose.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import android.graphics.Bitmap;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import selfie.photo.editor.photoeditor.collagemaker.filter.listener.OnPostFilteredListener;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.WBAsyncPostIconListener;

public class GPUFilterRes extends PESRes {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private boolean isShowText;
    private String showText;
    private int textColor;
    private Bitmap src;
    private Bitmap icon;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The picture the icon is made from; a new one drops the icon made from the old one.
     */
    public void setSRC(Bitmap src) {
        if (this.src != src) {
            this.src = src;
            icon = null;
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        if (iconType == LocationType.FILTERED) {
            return icon;
        }
        return super.getIconBitmap();
    }

    /**
     * For a filtered icon: the kept icon, or the source run through this filter (then kept).
     */
    @Override
    public void getAsyncIconBitmap(final WBAsyncPostIconListener listener) {
        if (iconType != LocationType.FILTERED) {
            super.getAsyncIconBitmap(listener);
            return;
        }
        if (icon != null && !icon.isRecycled()) {
            listener.postIcon(icon);
            return;
        }
        if (src == null || src.isRecycled()) {
            listener.postIcon(null);
            return;
        }
        final Bitmap from = src;
        GPUFilter.asyncFilterForType(getContext(), from, filterType, new OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap result) {
                if (from == src) {
                    icon = result;
                }
                listener.postIcon(result);
            }
        });
    }

    /**
     * Frees the icon and forgets the source picture (which belongs to the caller).
     */
    public void dispose() {
        if (icon != null && icon != src && !icon.isRecycled()) {
            icon.recycle();
        }
        icon = null;
        src = null;
    }
}
