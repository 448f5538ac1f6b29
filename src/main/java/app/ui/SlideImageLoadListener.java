/*
 * Glide listener for one slide page's load. On both success and failure it hides the page's
 * spinner. On success with flag "Y", it asks the ad manager to draw the overlay text at the
 * holder's current adapter position. Both callbacks return false, so Glide still places the image
 * into the target itself.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class SlideImageLoadListener implements RequestListener<Drawable> {
    public final SlideImageAdapter adapter;
    public final SlideViewHolder holder;
    public final String flag;

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);

        // flag is the item's autoText value passed in by the adapter. "N" or any other value skips
        // the overlay.
        if (flag.equals("Y")) {
            adapter.activity.adManager.applyAutoText(false, holder.getAdapterPosition(), holder.imageView, holder.autoLayout, holder.autoTopLayout, holder.autoBottomLayout, holder.headline, holder.message, holder.headlineTop, holder.messageTop, holder.headlineBottom, holder.messageBottom);
        }

        return false;
    }

    public SlideImageLoadListener(SlideImageAdapter adapter, SlideViewHolder holder, String flag) {
        this.adapter = adapter;
        this.holder = holder;
        this.flag = flag;
    }


    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

}
