/*
 * Shows each message in the shared item list as a page. The holder gets the item's background
 * color, the message between decorative quote marks, an author line and a bracketed meaning. The
 * meaning line shows only when the activity's showSubtitle is set and a meaning exists.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.AppConfig;

import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import model.WallpaperItem;

/**
 * Pages over the shared AppConfig.activeItems. Replacing that list needs notifyDataSetChanged
 * before the pager sees it.
 */
public final class MessageAdapter extends RecyclerView.Adapter {
    public final SlideMesgActivity activity;

    public MessageAdapter(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item_mesg, parent, false);
        return new MessageViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // A null or empty list binds nothing, which matches getItemCount returning 0 for null.
        if (AppConfig.activeItems != null && !AppConfig.activeItems.isEmpty()) {
            WallpaperItem item = (WallpaperItem) AppConfig.activeItems.get(position);
            int bgColor = item.bgColor;
            viewHolder.bgView.setBackgroundColor(bgColor);

            // Example: a message Hello shows as the opening mark, a space, Hello, a space and the
            // closing mark.
            String mesg = "\u275d " + item.message + " \u275e";

            String mean = item.meaning;
            // The literal text "null", an empty string or "-" counts as no meaning and becomes
            // "(none)". Otherwise, e.g. morning becomes "(morning)".
            if (mean.equals("null") || mean.equals("") || mean.equals("-")) {
                mean = "(none)";
            } else {
                mean = "(" + mean + ")";
            }

            String author = item.author;
            // Example: an empty or "null" author shows "— Anonymous", and an author Poet shows "—
            // Poet".
            if (author.equals("null") || author.equals("")) {
                author = "\u2014 Anonymous";
            } else {
                author = "\u2014 " + author;
            }

            viewHolder.messageView.setText(mesg);
            viewHolder.authorView.setText(author);
            viewHolder.meaningView.setText(mean);
            // The check runs on the formatted text, so a missing meaning hides the view even when
            // subtitles are on.
            viewHolder.meaningView.setVisibility(
                    (activity.showSubtitle && !mean.equals("(none)")) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return AppConfig.activeItems != null ? AppConfig.activeItems.size() : 0;
    }
}
