/*
 * Shows favourite pictures as cell_image cells loaded through ItemAdapter.imageUrl. A tap goes
 * either straight to the FavoriteActionHandler or, for a locked premium item, through the fragment
 * helper's reward dialog. The adapter shares state with FavoriteFragment by writing the tapped
 * item's category and imageName into it before either path runs. AdManager.isUnlocked decides
 * which path applies.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.BaseAdView;

import adapter.ItemAdapter;
import ads.AdManager;
import fragments.FavoriteActionHandler;
import fragments.FavoriteFragment;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Grid of the favourite pictures. A tap names the picture in the fragment's category and
 * imageName and sends "reward" with the tapped index, through the reward
 * dialog for a locked premium item.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<WallpaperItem> items;
    /**
     * Must be set before the first tap: the handler reads both this object and its fragment with
     * no null check.
     */
    public FavoriteActionHandler actionListener;
    public BaseAdView adView;

    public FavoriteAdapter(Activity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(activity).load(ItemAdapter.imageUrl(items.get(position))).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The live position is read once and reused, so every lookup below refers to the same
            // item even if the list changes meanwhile.
            int index = holder.getAdapterPosition();
            FavoriteFragment fragment = actionListener.fragment;
            // These fields are written before branching so that both the reward dialog's
            // continuation and onAction can tell which picture was chosen.
            fragment.category = items.get(index).category;
            fragment.imageName = items.get(index).imageName;
            // A premium item that is not yet unlocked goes through the reward dialog first.
            if (items.get(index).premium == 1 && !AdManager.isUnlocked(fragment.category, fragment.imageName)) {
                // Both paths carry the same "reward" key and index, so the continuation cannot
                // tell whether a video was watched.
                fragment.helper.showRewardDialog(index, "reward");
            } else {
                actionListener.onAction(index, "reward");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
