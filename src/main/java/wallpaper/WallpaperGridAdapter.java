/*
 * Binds a list of Wallpaper items to grid cells whose root view is the image itself, loading each
 * thumbUrl with Glide. A tap hands the listener the whole list and the cell's current position.
 * The list is kept as given, so whoever appends to it must notify this adapter.
 */
package wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.WallpaperClickListener;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.util.List;

import model.Wallpaper;

/**
 * Thumbnail grid of 4K wallpapers or GIFs; a cell opens the details screen at its position.
 */
public final class WallpaperGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Wallpaper> list;
    public final WallpaperClickListener listener;

    public WallpaperGridAdapter(List<Wallpaper> list, WallpaperClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall4k_cell, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough here, since nothing
        // inside the cell is looked up.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires wall4k_cell's root view to be an ImageView.
        Glide.with(holder.itemView).load(list.get(position).thumbUrl).into((ImageView) holder.itemView);
        // The position is read at tap time rather than captured at bind, so it stays correct after
        // inserts above the cell. While the item is being removed it is -1 (NO_POSITION).
        holder.itemView.setOnClickListener(v -> listener.openDetails(list, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
