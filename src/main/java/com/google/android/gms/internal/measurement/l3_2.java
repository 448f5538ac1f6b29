package com.google.android.gms.internal.measurement;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import listeners.ClickListener;

/**
 * Job-code outline. Kind 2: a home message-row tap opens the slide for the row tag. Any other
 * kind: the save result of SlideImageSaveTarget, continued by the slideshow for the action tag.
 */
public final class l3_2 implements ClickListener {
    public final int kind;
    public final Object target;
    public final String tag;

    public l3_2(int kind, Object target, String tag) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onItemSelected(int position) {
        Activity_Home.openSlide((Activity_Home) target, position, tag);
    }

    public void w(boolean saved) {
        SlideImageActivity.onImageSaved((SlideImageActivity) target, saved, tag);
    }
}
