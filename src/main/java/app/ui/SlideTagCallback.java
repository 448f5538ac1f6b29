package app.ui;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import listeners.ClickListener;

/**
 * Kind 2: a home message-row tap opens the slide for the row tag. Any other kind: the save result
 * of SlideImageSaveTarget, continued by the slideshow for the action tag.
 */
public final class SlideTagCallback implements ClickListener {
    public final int kind;
    public final Object target;
    public final String tag;

    public SlideTagCallback(int kind, Object target, String tag) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onItemSelected(int position) {
        Activity_Home.openSlide((Activity_Home) target, position, tag);
    }

    public void onImageSaved(boolean saved) {
        SlideImageActivity.onImageSaved((SlideImageActivity) target, saved, tag);
    }
}
