/*
 * Feeds a looping image slider. Each page inflates the given layout, loads an image resource into
 * it with Glide, and fills a title and body text from a parallel list of pairs. The pager sees two
 * more pages than there are images, and mapPagerPositionToModelPosition folds the extra first and
 * last pages onto the last and first images so scrolling can wrap. Each page view is added on
 * creation and removed on destroy, and the view itself serves as the page's key object.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class ImageBannerAutoSliderAdapter extends PagerAdapter {

  private List<Integer> images;
  /**
   * Runs parallel to images: at each index, first is the title and second is the body text.
   */
  private List<Pair<String, String>> contentTextList;
  private Context mContext;
  private int parentLayout;

  public ImageBannerAutoSliderAdapter(List<Integer> images,
      List<Pair<String, String>> contentText,
      Context context, int parentLayout) {
    this.images = images;
    this.mContext = context;
    this.parentLayout = parentLayout;
    this.contentTextList = contentText;
  }

  @Override
  public int getCount() {
    // With no images no padding pages are added and the pager is empty; otherwise, for example, 3
    // images give 5 pages.
    if (images.size() == 0) {
      return 0;
    }
    return images.size() + 2;
  }

  public int getRealCount() {
    return images.size();
  }


  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
    // instantiateItem returns the page view itself, so a page matches only its own view.
    return view.equals(o);
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    int newPos = mapPagerPositionToModelPosition(position);
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    View view = inflater.inflate(parentLayout, container, false);
    ImageView itemSliderImage = view.findViewById(R.id.itemSliderImage);
    TextView itemSliderTitleText = view.findViewById(R.id.itemSliderTitle);
    TextView itemSliderText = view.findViewById(R.id.itemSliderText);
    Glide.with(mContext)
        .load(images.get(newPos))
        .into(itemSliderImage);
    // If the text list is shorter than the image list, pages past its end fall back to the first
    // pair.
    try {
      itemSliderTitleText.setText(contentTextList.get(newPos).first);
      itemSliderText.setText(contentTextList.get(newPos).second);
    } catch (IndexOutOfBoundsException e) {
      itemSliderTitleText.setText(contentTextList.get(0).first);
      itemSliderText.setText(contentTextList.get(0).second);
    }

    container.addView(view);
    return view;
  }

  // The pager has one extra page at each end for looping, so map those back onto the real list.
  private int mapPagerPositionToModelPosition(int position) {
    // With 3 images, page 0 shows image 2, page 4 shows image 0, and page 2 shows image 1.
    if (position == 0) {
      return getRealCount() - 1;
    } else if (position == getRealCount() + 1) {
      return 0;
    } else {
      return position - 1;
    }
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    container.removeView((View) object);
  }
}
