/*
 * Shows a horizontal strip of filter thumbnails and reports the tapped filter to an
 * OnFilterBarViewListener. It uses the app-wide FilterArtManager. A list passed in replaces that
 * manager's list, and every entry gets the same 100-pixel square thumbnail taken from the source
 * bitmap. A back button clears the strip from this view and notifies an OnFilterRemovedListener.
 * dispose() frees the thumbnail and the adapter's resources.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.FilterArtManager;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.FilterListAdapter;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class FilterView extends FrameLayout {
    private OnFilterBarViewListener mListener;
    private FilterListAdapter adapter;
    /**
     * Holds the shared singleton, so any list set on it is seen by every other user of the
     * manager.
     */
    public FilterArtManager manager;
    private RecyclerView recyclerView;
    private OnFilterRemovedListener filterRemovedListener;
    private LinearLayoutManager layoutManager;
    /**
     * After iniView this holds the thumbnail made by centerSquareScaleBitmap, not the bitmap first
     * passed in.
     */
    private Bitmap srcBitmap;
    private List<GPUFilterRes> resList;

    public FilterView(Context context) {
        super(context);
        iniView();
    }

    /**
     * The fields are assigned before iniView because iniView reads both srcBitmap and resList.
     */
    public FilterView(Context context, Bitmap srcBitmap) {
        super(context);
        this.srcBitmap = srcBitmap;
        iniView();
    }

    public FilterView(Context context, Bitmap srcBitmap, List<GPUFilterRes> resList) {
        super(context);
        this.srcBitmap = srcBitmap;
        this.resList = resList;
        iniView();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    /**
     * Runs on construction and again from setResList, which first removes the old bar. Each run
     * inflates the bar, rebuilds the thumbnails and creates a new adapter.
     */
    public void iniView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_bar, this, true);
        manager = FilterArtManager.getSingletManager(getContext());
        // With no list given, the manager keeps whatever list it already had.
        if (resList != null) {
            manager.setResList(resList);
        }
        // A null source gives a null thumbnail, and that null is then handed to every res below.
        srcBitmap = centerSquareScaleBitmap(srcBitmap, 100);
        // Every res in the manager shares one thumbnail bitmap instance.
        for (int i = 0; i < manager.getCount(); i++) {
            ((GPUFilterRes) manager.getRes(i)).setSRC(srcBitmap);
        }
        adapter = new FilterListAdapter(getContext(), manager);
        // The position is the adapter position. It indexes resList when one was given, otherwise
        // the singleton manager, which holds the same list once setResList has run.
        adapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    if (resList != null) {
                        System.out.println("FilterView.iniView ....   " + resList.get(position) + " // " + resList.size() + " // " + position + " // " + resList);
                        mListener.resourceFilterChanged(resList.get(position), resList.size(), position);
                    } else {
                        FilterArtManager mManager = FilterArtManager.getSingletManager(getContext());
                        mListener.resourceFilterChanged(mManager.getRes(position), mManager.getCount(), position);
                    }
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ImageView imgBack = (ImageView) findViewById(R.id.img_filter_back);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // removeAllViews clears everything inflated into this view, including the strip, before
        // the listener is told.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeAllViews();
                if (filterRemovedListener != null) {
                    filterRemovedListener.onFilterRemoved();
                }
            }
        });
    }

    /**
     * Scales the bitmap so its shorter side equals edgeLength, then crops the centre square. For a
     * 400x300 bitmap and edge 100: longerEdge = 100*400/300 = 133 in integer math, so it scales to
     * 133x100 and crops from x=(133-100)/2=16, y=0. If either side is already at or below
     * edgeLength, the bitmap is returned unchanged and may not be square. Any exception gives
     * null.
     */
    private Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }
        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // The intermediate scaled bitmap is recycled once the square crop has been made
                // from it, unless the crop is that same bitmap.
                if (result != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return result;

    }

    /**
     * Looks up the index in the singleton manager, so it matches the adapter's positions only
     * while the adapter shows that manager's list.
     */
    public void selectFilter(GPUFilterType type) {
        FilterArtManager mManager = FilterArtManager.getSingletManager(getContext());
        if (adapter != null) {
            adapter.selectFilter(mManager.getIndexOf(type));
        }
    }

    /**
     * Recycles the thumbnail and releases the adapter. Exceptions are printed and swallowed, so
     * this can be called more than once.
     */
    public void dispose() {
        try {
            if (null != srcBitmap && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            srcBitmap = null;
            if (adapter != null) {
                adapter.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnFilterBarViewListener getmListener() {
        return mListener;
    }

    /**
     * Runs iniView again in place of the old bar, so the manager, thumbnails and adapter all pick
     * up the new list.
     */
    public void setResList(List<GPUFilterRes> resList) {
        this.resList = resList;
        removeAllViews();
        iniView();
    }

    public void setmListener(OnFilterBarViewListener mListener) {
        this.mListener = mListener;
    }

    public void setRemoveFiltersListener(OnFilterRemovedListener removeFiltersListener) {
        this.filterRemovedListener = removeFiltersListener;
    }

    public interface OnFilterBarViewListener {
        void resourceFilterChanged(PESRes mRes, int filterNum, int position);

        void onFilterBarDisappear();
    }

    public interface OnFilterRemovedListener {
        void onFilterRemoved();
    }

}
