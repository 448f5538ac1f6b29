/*
 * Holds the views of one pager page, looked up once when the item layout is inflated. It keeps the
 * image, its loading spinner, and three overlay layouts, each with a headline and a message
 * TextView. The adapter and load listener read these fields to show images and pass the overlay
 * views to the ad manager's applyAutoText.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

public final class SlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView message;
    public final TextView headlineTop;
    public final TextView messageTop;
    public final TextView headlineBottom;
    public final TextView messageBottom;

    public SlideViewHolder(View itemView) {
        super(itemView);
        // The image is looked up with the ConstraintLayout library's R.id.image, not the app's own
        // R. viewpager_item must therefore use that id for the image.
        this.imageView = itemView.findViewById(androidx.constraintlayout.widget.R.id.image);
        this.progressBar = itemView.findViewById(R.id.loading);
        this.autoLayout = itemView.findViewById(R.id.ll_auto);
        this.autoTopLayout = itemView.findViewById(R.id.ll_autoTop);
        this.autoBottomLayout = itemView.findViewById(R.id.ll_autoBottom);
        this.headline = itemView.findViewById(R.id.img_headline);
        this.message = itemView.findViewById(R.id.img_mesg);
        this.headlineTop = itemView.findViewById(R.id.img_headlineTop);
        this.messageTop = itemView.findViewById(R.id.img_mesgTop);
        this.headlineBottom = itemView.findViewById(R.id.img_headlineBottom);
        this.messageBottom = itemView.findViewById(R.id.img_mesgBottom);
    }
}
