/*
 * Binds each pager page to an image from the shared list. onBindViewHolder picks the item, hides
 * the three text overlay layouts, and chooses a scale type and URL folder from the item's autoText
 * flag. It then hands the URL to loadImage, which shows the spinner and starts a Glide load. That
 * load's listener hides the spinner and may draw the overlay.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AppConfig;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Pager adapter over the shared AppConfig.activeItems, which is read again on every count and bind.
 */
public final class SlideImageAdapter extends RecyclerView.Adapter<SlideViewHolder> {
    public final SlideImageActivity activity;

    public SlideImageAdapter(SlideImageActivity activity) {
        this.activity = activity;
    }

    public final void loadImage(final SlideViewHolder holder, String url, String autoText) {
        holder.progressBar.setVisibility(View.VISIBLE);

        // While the activity is finishing, no load is started and the spinner stays visible.
        if (!activity.isFinishing()) {
            try {
                Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false).listener(new SlideImageLoadListener(this, holder, autoText)).into(holder.imageView);
            } catch (Exception e) {
                // Errors while setting up the request are only logged, and the spinner stays
                // visible.
                Log.e("Error:", e.getMessage());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<WallpaperItem> arrayList = AppConfig.activeItems;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(SlideViewHolder holder, int position) {
        holder.itemView.setTag(Integer.valueOf(position));
        ArrayList<WallpaperItem> arrayList = AppConfig.activeItems;
        ImageView imageView = holder.imageView;

        // Guards against the list being null or emptied after the count was taken. In that case
        // the page shows the banner drawable.
        if (arrayList == null || arrayList.isEmpty()) {
            imageView.setImageResource(R.drawable.bg_banner);
        } else {
            WallpaperItem wallpaperItem = (WallpaperItem) AppConfig.activeItems.get(position);
            String autoText = wallpaperItem.autoText;
            String category = wallpaperItem.category;
            String imageName = wallpaperItem.imageName;

            // Every overlay is hidden on each bind because holders are reused. The load listener
            // can apply the overlay again for "Y" items once the image arrives.
            holder.autoLayout.setVisibility(View.GONE);
            holder.autoTopLayout.setVisibility(View.GONE);
            holder.autoBottomLayout.setVisibility(View.GONE);
            // Only "N" uses imagePath with FIT_CENTER. Any other value, including "Y", uses
            // autoImagePath with CENTER_CROP. Either URL is built as baseUrl + folder + category +
            // "/" + imageName.
            if (autoText.equals("N")) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadImage(holder, AppConfig.baseUrl + AppConfig.imagePath + category + "/" + imageName, autoText);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadImage(holder, AppConfig.baseUrl + AppConfig.autoImagePath + category + "/" + imageName, autoText);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item, parent, false));
    }
}
