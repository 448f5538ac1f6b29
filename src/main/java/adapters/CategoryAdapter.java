/*
 * Binds a flat WallpaperItem list into single-view cells whose kind comes from the global
 * AppConfig.listType, read each time a holder is created. The holders are anonymous ViewHolder
 * subclasses that cache no child views, so binding casts the root view itself. A picture is loaded
 * with Glide through ItemAdapter.imageUrl, or a message is set as text and background colour. A
 * click handler attached on every bind reports the shared list and the tapped index to
 * actionListener.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.BaseAdView;

import adapter.ItemAdapter;
import ads.AppConfig;
import listeners.ItemPickListener;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Grid of a category or of the latest items: picture cells when listType is "P", message cells
 * otherwise. A tap goes to actionListener.onItemPicked with the tapped index.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<WallpaperItem> items;
    /**
     * The caller must assign this before any cell is tapped, because the click handler
     * dereferences it without a check.
     */
    public ItemPickListener actionListener;
    public BaseAdView adView;

    public CategoryAdapter(Activity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only an exact "P" gives picture cells. The value is read per new holder, so holders
        // created before and after a change to listType can differ; binding copes by checking the
        // view's class.
        int layout = AppConfig.listType.equals("P") ? R.layout.cell_image : R.layout.cell_message;
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        View cell = holder.itemView;
        // cell_image is expected to inflate to an ImageView root and cell_message to a TextView
        // root; the branch follows the actual root class.
        if (cell instanceof ImageView) {
            Glide.with(activity).load(ItemAdapter.imageUrl(item)).into((ImageView) cell);
        } else {
            ((TextView) cell).setText(item.message);
            cell.setBackgroundColor(item.bgColor);
        }
        // The whole list is passed along with the index, so the listener can page through
        // neighbouring items as well as open the tapped one.
        cell.setOnClickListener(v -> actionListener.onItemPicked(items, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
