/*
 * Binds the slideshow's suggestion thumbnails from a typed WallpaperItem list. It reuses
 * ItemViewHolder and ItemAdapter.imageUrl, so addresses match the home rows. Each bind starts a
 * Glide load tied to the SlideImageActivity and sets a click handler that reports the holder's
 * live position to the SlideImageActionListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import app.ui.SlideImageActionListener;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Thumbnail row under the photo slideshow; a tap goes to onSuggestItemClick.
 */
public final class SuggestAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final SlideImageActivity activity;
    public final ArrayList<WallpaperItem> list;
    public final SlideImageActionListener listener;

    public SuggestAdapter(SlideImageActivity activity, ArrayList<WallpaperItem> list, SlideImageActionListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter always inflates the thumbnail layout, so onBindViewHolder relies on
        // holder.imageView being found and non-null.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Glide.with(activity).load(ItemAdapter.imageUrl(list.get(position))).centerCrop().into(holder.imageView);
        // The position is taken at click time, so it stays correct after items shift; it can be
        // NO_POSITION (-1) while the holder is being removed.
        holder.itemView.setOnClickListener(v -> listener.onSuggestItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
