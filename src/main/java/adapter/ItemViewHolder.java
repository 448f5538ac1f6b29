/*
 * Looks up both possible child views once per cell; whichever id the inflated layout lacks stays
 * null, and binding code uses that to tell a thumbnail cell from a message cell.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

/**
 * One cell of a home or suggestion row: a thumbnail, or a message card.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.iv_row_image);
        this.textView = itemView.findViewById(R.id.tv_row_mesg);
    }
}
