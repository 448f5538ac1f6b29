/*
 * Supplies ListView rows for category entries, using a row layout id chosen by the caller so one
 * adapter can serve different row designs. A recycled row is reused when ListView offers one, and
 * is refilled with the entry's name and a Glide-loaded image.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import model.CategoryItem;

import java.util.ArrayList;

/** Rows of the category list: the category's name over or beside its picture. */
public class CategoryListAdapter extends ArrayAdapter<CategoryItem> {
    public final Activity activity;
    public final int rowLayout;

    public CategoryListAdapter(Activity activity, int rowLayout, ArrayList<CategoryItem> items) {
        super(activity, rowLayout, items);
        this.activity = activity;
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids a fresh inflate per row. Any layout passed as rowLayout must
        // contain tv_category and iv_category, or the casts below fail on null.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(rowLayout, parent, false);
        CategoryItem category = getItem(position);
        ((TextView) row.findViewById(R.id.tv_category)).setText(category.name);
        // Glide is bound to the activity, so the load is cancelled with it; a reused row's earlier
        // request is replaced by this one.
        Glide.with(activity).load(category.image).into((ImageView) row.findViewById(R.id.iv_category));
        return row;
    }
}
