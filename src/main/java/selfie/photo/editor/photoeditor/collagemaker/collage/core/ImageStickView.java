/*
 * An image view placed by absolute position inside a RelativeLayout, with its bitmap read from an
 * assets file path. setLocationRect copies the given rectangle and turns it into layout params, so
 * it must run before the view is laid out. loadImage decodes the bitmap only when none is held or
 * the held one was recycled, and dispose detaches and recycles it, so the two can be called in
 * turn. The LayoutHandler edge and neighbour methods do nothing here, contains always answers
 * false and getName always returns null.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class ImageStickView extends ImageView implements LayoutHandler {
    private Bitmap mBitmap;
    private String imagePathFile;
    protected RectF locationRect;
    private String name = null;
    public ImageStickView(Context context) {
        super(context);
    }

    public RectF getLocationRect() {
        return locationRect;
    }

    @Override
    public void setLocationRect(RectF rect) {
        // The rectangle is copied, so later changes to the caller's rectangle do not move this
        // view.
        locationRect = new RectF(rect);
        createViewLocation();
    }

    private void createViewLocation(){
        // Width and height are truncated, while the margins are rounded to the nearest pixel by
        // adding 0.5 before the cast. For example, a left of 10.6 gives a margin of 11, and a
        // width of 99.9 gives 99.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)locationRect.width(),(int)locationRect.height());
        lp.leftMargin = (int)(locationRect.left + 0.5f);
        lp.topMargin = (int)(locationRect.top + 0.5f);
        Log.i("MyData"," rect "+locationRect.toString());
        setLayoutParams(lp);
    }
    @Override
    public void getLocationRect(RectF rect) {
        // A null destination is ignored.
        if(rect != null)
        rect.set(locationRect);
    }

    @Override
    public void changeTopMobile(float dy) {

    }

    @Override
    public void changeLeftMobile(float dx) {

    }

    @Override
    public void changeRightMobile(float dx) {

    }

    @Override
    public void changeBottomMobile(float dy) {

    }

    @Override
    public void addLeftLayout(LayoutHandler collageViewLayout) {

    }

    @Override
    public void addTopLayout(LayoutHandler collageViewLayout) {


    }

    @Override
    public void addRightLayout(LayoutHandler collageViewLayout) {


    }

    @Override
    public void addBottomLayout(LayoutHandler collageViewLayout) {


    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    @Override
    public void setName(String name) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public float centreDistance(LayoutHandler collageViewLayout) {
        return 0;
    }
    public String getImagePathFile() {
        return imagePathFile;
    }

    public void setImagePathFile(String imagePathFile) {
        this.imagePathFile = imagePathFile;
    }

    public void loadImage(){
        // The image is reloaded after dispose, because a recycled bitmap can no longer be drawn.
        if(mBitmap ==null || mBitmap.isRecycled()){
            mBitmap = Utility.getImageFromAssetsFile(getResources(),imagePathFile);
            setImageBitmap(mBitmap);
        }

    }

    public void dispose(){
        // The bitmap is detached from the view first, so the view does not draw it after it is
        // recycled.
        setImageBitmap(null);

        if(mBitmap!=null&&!mBitmap.isRecycled()){
            mBitmap.recycle();
            mBitmap=null;
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
