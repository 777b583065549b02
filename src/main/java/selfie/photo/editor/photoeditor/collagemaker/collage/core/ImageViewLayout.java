/*
 * One cell of a collage: an image view, zoomable and pannable through its ShapeViewTouch base,
 * placed inside a RelativeLayout by a location rectangle. locationRect is the cell's full area,
 * and showRect is that area shrunk by paddingLayout on every side; the layout params follow
 * showRect. Edge drags arrive through the changeXMobile methods, which move one edge of both
 * rectangles and pass the same delta to layoutListener. Touches are handled only while the
 * attached CollageViewer allows it. A single tap reports selection, a long press starts the switch
 * view, and onDraw hands all drawing to layoutDraw when one is set.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import selfie.photo.editor.photoeditor.collagemaker.collage.MaskDrawInfo;
import selfie.photo.editor.photoeditor.collagemaker.collage.SwitchLedsView;
import selfie.photo.editor.photoeditor.collagemaker.collage.ViewDrawInterface;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageViewer;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.ImageInfo;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.SpecialPathMaskDrawInfo;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.ImageViewTouch;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.ImageViewTouchBase;
import selfie.photo.editor.photoeditor.collagemaker.view.imageZoom.ShapeViewTouch;

public class ImageViewLayout extends ShapeViewTouch implements LayoutHandler, ImageViewTouch.OnImageViewTouchSingleTapListener {
    private Bitmap mBitmap;

    private CollageViewer collageViewer;
    protected RectF locationRect;/*  real location and size */
    protected RectF showRect;/*  real show area */

    private LayoutHandler layoutListener;
    private ViewDrawInterface layoutDraw;
    private ImageInfo imageInfo;/*the collage info of imageInfo with image*/

    /**
     * Set only by the first setLocationRect, so later moves keep the first rectangle for
     * changeToOriRect.
     */
    private RectF oriRect;//for reset

    private float paddingLayout;
    private OnSelectedLayoutListener selectedLayoutListener;
    /**
     * When this is set and no layoutDraw is present, onDraw paints a fixed overlay colour over the
     * image.
     */
    private boolean isAvoid;

    private boolean isMaskColor;        //is mask color on the image
    private int maskColor;        //mask color

    private Uri oriImageUri;//original uri of layout image
    private int imageSize;//size of original image

    /**
     * Both filter types start as NOFILTER. This class only stores them and copies them into the
     * switch view.
     */
    private GPUFilterType fxGpuFilterType= GPUFilterType.NOFILTER;
    private GPUFilterType gpuFilterType= GPUFilterType.NOFILTER;

    /**
     * Free move lowers the minimum zoom from 1 to 0.1 and makes panBy translate directly instead
     * of calling super.panBy.
     */
    private boolean isFreeMove =false;

    private MotionEvent event;
    private String name = null;
    /**
     * Read by the long-click handler: when it is above 1, it is reset to 0 and the long press does
     * nothing else.
     */
    private int point=0;

    public ImageViewLayout(Context context) {
        super(context, null);
        iniView();
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public ImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    private void iniView(){
        setOnLongClickListener(new ImageLongClick());
        setSingleTapListener(this);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minScale, float maxScale) {
        // The bitmap is stored before delegating, so getmBitmap and clonetoSwitchLeds return the
        // bitmap now being shown.
        mBitmap = bitmap;
        setDisplayType(ImageViewTouchBase.DisplayType.NONE);
        super.setImageBitmap(bitmap, matrix, minScale, maxScale);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        // Free move allows a minimum scale of 0.1 instead of 1. The maximum scale is 4 in either
        // case.
        if(isFreeMove){
            setImageBitmap(bitmap, null, 0.1f, 4);
        }else {
            setImageBitmap(bitmap, null, 1f, 4);
        }
    }

    public void setImageBitmap(Bitmap bitmap, Matrix matrix) {
        if(isFreeMove){
            setImageBitmap(bitmap, matrix, 0.1f, 4);
        }else {
            setImageBitmap(bitmap, matrix, 1f, 4);
        }
    }

    /**
     * Builds a SwitchLedsView that carries this cell's rectangle, name, bitmap with the current
     * display matrix, mask colour, source uri, size and filter types, and links it back to this
     * view. The clone always gets a minimum scale of 1, even when free move is on.
     */
    public SwitchLedsView clonetoSwitchLeds(){
        SwitchLedsView v = new SwitchLedsView(getContext());
        RectF lRect = new RectF();
        getLocationRect(lRect);
        v.setLocationRect(lRect);
        v.setName(getName());
        v.setImageBitmap(mBitmap,getDisplayMatrix(), 1f, 4);
        v.setImageViewLayout(this);
        v.setIsMaskColor(isMaskColor);
        v.setMaskColor(maskColor);
        v.setOriImageUri(oriImageUri);
        v.setImageSize(imageSize);
        v.setGpuFilterType(gpuFilterType);
        v.setFxGpuFilterType(fxGpuFilterType);
        return v;
    }
    @Override
    public void setLocationRect(RectF rect) {

        if(oriRect == null){
            oriRect = new RectF(rect);
        }
        locationRect = new RectF(rect);
        // showRect is rebuilt from locationRect on each call, so padding set earlier still
        // applies. For example, a rectangle of (0,0,200,100) with padding 5 gives a showRect of
        // (5,5,195,95).
        showRect = new RectF();
        showRect.left = locationRect.left + paddingLayout;
        showRect.right = locationRect.right - paddingLayout;
        showRect.top = locationRect.top + paddingLayout;
        showRect.bottom = locationRect.bottom - paddingLayout;
        createViewLocation();
        // The linked handler receives the caller's rectangle, without padding.
        if(layoutListener != null)
            layoutListener.setLocationRect(rect);
    }

    public void changeToOriRect(){
        // Only locationRect is restored. showRect and the layout params keep their values until
        // the next setLocationRect or setPaddingLayout.
        locationRect = new RectF(oriRect);
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    @Override
    public void changeTopMobile(float dy) {
        // The top edge of both rectangles moves by dy. The layout params change only while
        // showRect keeps a positive height, so an edge dragged past its opposite leaves the view
        // at its last valid size. The height adds 1 before truncating, so a height of 49.3 becomes
        // 50.
        locationRect.top += dy;
        showRect.top += dy;
        if(showRect.top<showRect.bottom) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.topMargin = (int) showRect.top;
            lp.height = (int) (showRect.height() + 1.0f);
        }
        if(layoutListener != null)
            layoutListener.changeTopMobile(dy);
    }

    @Override
    public void changeLeftMobile(float dx) {
        locationRect.left +=  dx;
        showRect.left += dx;
        // Same rule as the top edge. Here the margin is truncated, while createViewLocation rounds
        // it.
        if(showRect.left<showRect.right) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.leftMargin = (int) (showRect.left);
            lp.width = (int) (showRect.width() + 1.0f);
        }
        if(layoutListener != null)
            layoutListener.changeLeftMobile(dx);
    }

    @Override
    public void changeRightMobile(float dx) {
        locationRect.right += dx;
        showRect.right += dx;
        // Moving the right edge leaves the left margin unchanged, so only the width is updated.
        if(showRect.left<showRect.right) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.width = (int) (showRect.width() + 1.0f);
        }
        if(layoutListener != null)
            layoutListener.changeRightMobile(dx);
    }

    @Override
    public void changeBottomMobile(float dy) {
        locationRect.bottom +=  dy;
        showRect.bottom += dy;
        // Moving the bottom edge leaves the top margin unchanged, so only the height is updated.
        if(showRect.top<showRect.bottom){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.height =(int) (showRect.height()+1.0f);
        }
        if(layoutListener != null)
            layoutListener.changeBottomMobile(dy);
    }

    @Override
    public void addLeftLayout(LayoutHandler collageViewLayout) {
        // Neighbour registration is only forwarded; this view keeps no neighbour list of its own.
        if(layoutListener != null)
            layoutListener.addLeftLayout(collageViewLayout);
    }

    @Override
    public void addTopLayout(LayoutHandler collageViewLayout) {
        if(layoutListener != null)
            layoutListener.addTopLayout(collageViewLayout);

    }

    @Override
    public void addRightLayout(LayoutHandler collageViewLayout) {
        if(layoutListener != null)
            layoutListener.addRightLayout(collageViewLayout);

    }

    @Override
    public void addBottomLayout(LayoutHandler collageViewLayout) {
        if(layoutListener != null)
            layoutListener.addBottomLayout(collageViewLayout);

    }

    @Override
    public boolean contains(float x, float y) {
        // Without a MaskDrawInfo, the hit test is the full locationRect in parent coordinates.
        // With a MaskDrawInfo, the point is first shifted into this cell's own coordinates before
        // the mask is asked. For example, x=250 with a left edge of 200 checks 50.
        if(!(getLayoutDraw() instanceof MaskDrawInfo)){
            RectF rect = new RectF();
            getLocationRect(rect);
            return rect.contains(x, y);
        }
        else {
            if(((MaskDrawInfo)getLayoutDraw()).isContainImage(x-locationRect.left,y - locationRect.top)) {

                return true;
            }
            else
                return false;
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public float centreDistance(LayoutHandler collageViewLayout) {
        // Always 0 here.
        return 0;

    }

    @Override
    public boolean equals(Object obj) {
        // Compared with any LayoutHandler, equality depends only on the name reference, so a
        // SwitchLedsView given this view's name can match it. Without a name, or for any other
        // object, it matches only itself.
        if(obj instanceof LayoutHandler){
            return this.name != null ? this.name == ((LayoutHandler) obj).getName() : this == obj;
        }
        else {
            return this == obj;
        }
    }

    @Override
    protected void panBy(double dx, double dy) {
        // In free move, dx and dy pass through mScrollRect's left and top straight into
        // postTranslate, bypassing super.panBy.
        if(isFreeMove){
            mScrollRect.set((float)dx, (float)dy, 0, 0);
            postTranslate(mScrollRect.left, mScrollRect.top);
        }
        else {
            super.panBy(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.event=event;
        // The event is ignored entirely unless a CollageViewer is attached and its touch flag is
        // on.
        if(collageViewer == null || !collageViewer.isTouchLayoutFlag())
            return false;
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(selectedLayoutListener != null)
                selectedLayoutListener.onActionDown();


            // Event coordinates are local to this view, so locationRect's corner is added to get
            // the parent coordinates that contains expects. Only a press inside the cell's shape
            // reaches the zoom base and returns true, which claims the rest of the gesture.
            boolean distance = contains(event.getX()+locationRect.left,event.getY()+locationRect.top);
            if(!distance){
                return distance;
            }
            super.onTouchEvent(event);
            return distance;

        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE){
            // Moves go to the zoom base but are answered false. Layout adjustment stays off while
            // the image is being dragged.
            super.onTouchEvent(event);
            if(collageViewer == null)
                return false;
            collageViewer.setAdjustLayoutFlag(false);
            return false;
        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            // Releasing the touch turns layout adjustment back on.
            if(collageViewer != null)
                collageViewer.setAdjustLayoutFlag(true);
            super.onTouchEvent(event);
            return false;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A layoutDraw replaces normal drawing completely, so the overlay colour and the mask
        // colour appear only when no layoutDraw is set.
        if(layoutDraw != null){
            layoutDraw.drawInView(canvas);
        }else {

            super.onDraw(canvas);
            if(isAvoid){
                canvas.drawColor(Color.parseColor("#99000000"));
            }
            if(isMaskColor){
                canvas.drawColor(maskColor);
            }
        }
    }

    public void setCollageViewer(CollageViewer collageViewer) {
        this.collageViewer = collageViewer;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        // Recycles the replaced bitmap unless it is the same object or already recycled. It does
        // not change what the view displays.
        if(this.mBitmap!=null && this.mBitmap!=mBitmap&&!this.mBitmap.isRecycled()){
            this.mBitmap.recycle();
        }
        this.mBitmap = mBitmap;
    }

    public void setLayoutListener(LayoutHandler layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * A confirmed single tap reports this view to the listener as the selected cell.
     */
    @Override
    public void onSingleTapConfirmed() {
        //for select
        if(selectedLayoutListener != null)
            selectedLayoutListener.onSelectedLayout(this);
    }

    @Override
    public void onSingleTapActionUp() {
        if(selectedLayoutListener != null)
            selectedLayoutListener.onActionUp();
    }

    public void getShowLocationRect(RectF rect) {
        rect.set(showRect);
    }

    public void setSelectedLayoutListener(OnSelectedLayoutListener selectedLayoutListener) {
        this.selectedLayoutListener = selectedLayoutListener;
    }

    public interface OnSelectedLayoutListener{
        void onSelectedLayout(ImageViewLayout imageViewLayout);
        void onActionDown();
        void onActionUp();
    }

    public void flipVertical(){
        // The display matrix is mirrored with a negative scale about its origin, then zoomTo is
        // called with the current scale and the view is redrawn.
        postScale(1, -1);
        zoomTo(getScale());
        invalidate();
    }

    public void flipHorizontal(){
        postScale(-1, 1);
        zoomTo(getScale());
        invalidate();
    }


    public float getPaddingLayout() {
        return paddingLayout;
    }

    public void setPaddingLayout(float paddingLayout) {
        // With a SpecialPathMaskDrawInfo, the value becomes that draw info's stroke width and
        // paddingLayout keeps its old value, so showRect is rebuilt with the old padding.
        // setLocationRect must have run first, since showRect is changed in place.
        if(layoutDraw instanceof SpecialPathMaskDrawInfo){
            ((SpecialPathMaskDrawInfo)layoutDraw).setStrokeWidth(paddingLayout);
        }else {
            this.paddingLayout = paddingLayout;
        }

        showRect.left = locationRect.left + this.paddingLayout;
        showRect.right = locationRect.right - this.paddingLayout;
        showRect.top = locationRect.top + this.paddingLayout;
        showRect.bottom = locationRect.bottom - this.paddingLayout;
        changeViewLocation();
    }

    private void changeViewLocation(){
        // The update is skipped when padding inverts the rectangle. For example, a 20-wide cell
        // with padding 12 gives a left of 12 and a right of 8, so the params stay as they were.
        if(showRect.left<=showRect.right&&showRect.top<=showRect.bottom){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.leftMargin = (int) (showRect.left+0.5f);
            lp.topMargin = (int) (showRect.top +0.5f);
            lp.width =(int)(showRect.width()+0.5f);
            lp.height =(int)(showRect.height()+0.5f);

        }
    }

    private void createViewLocation(){
        // Unlike changeViewLocation, this always installs new RelativeLayout params. The edge
        // methods later cast getLayoutParams to that type, so this must run before them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)showRect.width(),(int)showRect.height());
        lp.leftMargin = (int)(showRect.left+0.5f);
        lp.topMargin = (int)(showRect.top +0.5f);
        lp.width =(int)(showRect.width()+0.5f);
        lp.height =(int)(showRect.height()+0.5f);
        setLayoutParams(lp);
    }

    public ViewDrawInterface getLayoutDraw() {
        return layoutDraw;
    }

    public void setLayoutDraw(ViewDrawInterface layoutDraw) {
        this.layoutDraw = layoutDraw;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isAvoid() {return isAvoid;}

    public void setIsAvoid(boolean isAvoid) {this.isAvoid = isAvoid;}

    public boolean isMaskColor() {
        return isMaskColor;
    }

    public void setIsMaskColor(boolean isMaskColor) {
        this.isMaskColor = isMaskColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public void setOriImageUri(Uri oriImageUri) {
        this.oriImageUri = oriImageUri;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public GPUFilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public void setGpuFilterType(GPUFilterType gpuFilterType) {
        this.gpuFilterType = gpuFilterType;
    }

    public GPUFilterType getFxGpuFilterType() {
        return fxGpuFilterType;
    }

    public void setFxGpuFilterType(GPUFilterType fxGpuFilterType) {
        this.fxGpuFilterType = fxGpuFilterType;
    }

    public void setFreeMove(boolean freeMove) {
        isFreeMove = freeMove;
    }

    class ImageLongClick implements OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {
            if (point>1){
                point = 0;
            }else if(collageViewer != null)
            {
                collageViewer.setAdjustLayoutFlag(true);
                collageViewer.startSwitchLeds(ImageViewLayout.this);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
