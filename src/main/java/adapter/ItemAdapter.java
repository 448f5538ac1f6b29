/*
 * Feeds a horizontal RecyclerView row from an untyped list of WallpaperItem objects, with the
 * row's kind fixed at construction. onCreateViewHolder inflates the layout for that kind.
 * onBindViewHolder fills each holder with either a Glide-loaded thumbnail or a coloured message
 * card, and a tap passes the holder's current position to the ClickListener. The static imageUrl
 * builds the remote picture address and is shared by the other thumbnail adapters.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AppConfig;
import listeners.ClickListener;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Horizontal home row. "gallery" rows show thumbnails, "message" rows show message cards; a tap
 * goes to the listener's onItemSelected with the tapped position.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Activity_Home activity;
    public final String kind;
    public final ArrayList list;
    public final ClickListener listener;

    public ItemAdapter(Activity_Home activity, String kind, ArrayList list, ClickListener listener) {
        // Rejecting every other kind here lets onCreateViewHolder treat anything that is not
        // "gallery" as "message".
        if (!kind.equals("gallery") && !kind.equals("message")) {
            throw new IllegalArgumentException("Unknown row kind: " + kind);
        }
        this.activity = activity;
        this.kind = kind;
        this.list = list;
        this.listener = listener;
    }

    // Same address as the slide pages: "N" items come from imagePath, the rest from autoImagePath.
    public static String imageUrl(WallpaperItem item) {
        // Only an exact "N" selects imagePath; any other value, including the "null" default
        // written by parsing, selects autoImagePath. Example: category "Love", imageName "a.jpg"
        // and autoText "N" give baseUrl + imagePath + "Love/a.jpg".
        String folder = item.autoText.equals("N") ? AppConfig.imagePath : AppConfig.autoImagePath;
        return AppConfig.baseUrl + folder + item.category + "/" + item.imageName;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the constructor check has already run, the only other value here is "message".
        int layout = kind.equals("gallery") ? R.layout.row_home_image : R.layout.row_home_mesg;
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The list is a raw ArrayList, so any entry that is not a WallpaperItem fails here with a
        // ClassCastException.
        WallpaperItem item = (WallpaperItem) list.get(position);
        // The branch follows the inflated layout, not kind: a layout without iv_row_image leaves
        // imageView null, and the cell is then bound as a message card.
        if (holder.imageView != null) {
            Glide.with(activity).load(imageUrl(item)).centerCrop().into(holder.imageView);
        } else {
            holder.textView.setBackgroundColor(item.bgColor);
            holder.textView.setText(item.message);
        }
        // The position is read when the tap happens rather than captured at bind time, so it
        // follows later moves; it is NO_POSITION (-1) for a holder that is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
