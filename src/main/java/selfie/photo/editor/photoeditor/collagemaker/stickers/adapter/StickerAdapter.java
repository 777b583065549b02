/*
 * Shows a grid of sticker thumbnails for one StickerResource, which is supplied through initData.
 * Each cell is sized from the screen width and the column count. Online stickers load their URL
 * with Glide and may show a "new" label, while asset stickers get their bitmap from the shared
 * StickerBitmapPool through a callback. A tap passes the list entry and its position to the
 * registered OnItemClickListener. The item count stays at zero, and no rows are bound, until
 * initData has supplied a resource.
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerResource;
import selfie.photo.editor.photoeditor.collagemaker.stickers.util.StickerBitmapPool;
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    /**
     * Every holder made by onCreateViewHolder is appended here, and nothing removes them.
     */
    private List<Holder> holders = new ArrayList();
    private StickerResource assetsManager;
    private StickerBitmapPool pool;
    private OnItemClickListener listener;
    private Context mContext;
    private int column;
    /**
     * Pixels subtracted from the cell size when the column count is not three; setPadding affects
     * only holders created after the call.
     */
    private int padding = 30;

    public void setPadding(int padding) {
        this.padding = padding;
    }
    public StickerAdapter(Context context, int column) {
        this.mContext = context;
        this.column = column;
        pool = StickerBitmapPool.getInstance();
    }

    @Override
    public StickerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_item, null, true));
        // Cells are square. On a 1080 px wide screen, three columns give 1080 / 4 = 270 px, and
        // any other column count gives 1080 / 5 - 30 = 186 px with the default padding.
        int width = column == 3 ? MobResolutionInfoUtil.screenWidth(parent.getContext()) / 4 : (MobResolutionInfoUtil.screenWidth(parent.getContext()) / 5) - padding;
        int height = column == 3 ? MobResolutionInfoUtil.screenWidth(parent.getContext()) / 4 : (MobResolutionInfoUtil.screenWidth(parent.getContext()) / 5) - padding;
        ViewGroup.LayoutParams p =
                new FrameLayout.LayoutParams(width, height);
        ((FrameLayout.LayoutParams) p).gravity = Gravity.CENTER;
        ((FrameLayout.LayoutParams) p).topMargin = MobResolutionInfoUtil.dp2px(parent.getContext(), 10);
        // The row is inflated with a null parent, so the cell size and the 10 dp top margin are
        // set on the image view itself.
        holder.item.get().setLayoutParams(p);

        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.Holder holder, final int position) {
        // With no resource set, the row stays unbound and keeps whatever a recycled view last
        // showed.
        if (assetsManager != null) {
            final StickerRes res = (StickerRes) assetsManager.getStickersList().get(position);
            if (res.getImageType() == PESRes.LocationType.ONLINE) {
                Glide.with(mContext).load(res.getIconUrl()).into(holder.item.get());

                if (res.getIsLatest() == 1) {
                    // The flag is stored under the sticker's icon ID. A stored 0, or no stored
                    // value, shows the label; any other value hides it.
                    int isShow = AppConfigg.getTDB().getInt(String.valueOf(res.getIconID()), 0);
                    if (isShow == 0) {
                        holder.itemNew.get().setVisibility(View.VISIBLE);
                    } else {
                        holder.itemNew.get().setVisibility(View.GONE);
                    }
                } else {
                    holder.itemNew.get().setVisibility(View.GONE);
                }

            } else if (holder.item.get() != null) {
                // Clearing first keeps a recycled cell from showing the previous sticker until the
                // pool delivers this sticker's bitmap.
                holder.item.get().setImageBitmap(null);
                pool.getIconBitmap(mContext, res.getIconFileName(), new StickerBitmapPool.OnBitmapOperationListener() {
                    @Override
                    public void operation(Bitmap bitmap) {
                        holder.item.get().setImageBitmap(bitmap);
                    }
                });
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StickerAdapter.this.listener != null) {
                        listener.onItemClick(assetsManager.getStickersList().get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (assetsManager != null && assetsManager.getStickersList().size() > 0) {
            return assetsManager.getStickersList().size();
        }
        return 0;
    }

    public void initData(StickerResource assetsManager) {
        this.assetsManager = assetsManager;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the image and the label through weak references, so each get() can return null once
     * the views have been collected.
     */
    class Holder extends RecyclerView.ViewHolder {
        private WeakReference<GraphImageView> item;
        private WeakReference<TextView> itemNew;


        public Holder(View itemView) {
            super(itemView);
            item = new WeakReference<>((GraphImageView) itemView.findViewById(R.id.sticker_item));
            itemNew = new WeakReference<>((TextView) itemView.findViewById(R.id.txt_new_asset));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PESRes res, int position);
    }

    public void dispose() {

    }
}
