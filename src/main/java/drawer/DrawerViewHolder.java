/*
 * Finds a drawer row's title and icon views once, when the holder is made, so DrawerAdapter's
 * binding only sets their content.
 */
package drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

public class DrawerViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public DrawerViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.drawer_row_title);
        iconView = itemView.findViewById(R.id.drawer_row_icon);
    }
}
