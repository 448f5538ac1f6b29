/*
 * Binds each DrawerItem to a drawer_row view. The row whose index equals selectedPosition is
 * shaded, and each row gets a DialogClickListener built with 1, this adapter and the row's holder.
 */
package drawer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.DialogClickListener;

import java.util.List;

/** Rows of the navigation drawer; the row at selectedPosition is highlighted. */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {
    public final List<DrawerItem> items;
    public DrawerItemListener listener;
    /**
     * Starts at 0, so the first row is shaded until this changes; nothing in the adapter redraws
     * rows when it is changed.
     */
    public int selectedPosition;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.iconView.setImageDrawable(item.icon);
        // The background is set on every bind, so a recycled row loses the shading of the row it
        // showed before.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.drawer_row_selected : android.R.color.transparent);
        holder.itemView.setOnClickListener(new DialogClickListener(1, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
