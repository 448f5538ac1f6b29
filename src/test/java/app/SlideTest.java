package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.*;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.AppConfig;
import app.ui.SlideViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SlideTest {
    @Before
    public void serve() throws Exception {
        Run.serve();
    }

    @Test
    public void explore() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Home home = Run.open(Run.next());
        RecyclerView gm = home.findViewById(R.id.rv_rec_gm);
        Run.until(() -> gm.getChildCount() > 0);
        gm.getChildAt(0).performClick();
        Intent i = Run.next();
        System.out.println("INTENT " + i);
        SlideImageActivity s = Run.open(i);
        RecyclerView pager = (RecyclerView) s.viewPager.getChildAt(0);
        Run.until(() -> pager.findViewHolderForAdapterPosition(0) != null
                && ((SlideViewHolder) pager.findViewHolderForAdapterPosition(0)).imageView.getDrawable() != null);
        System.out.println("ITEMS " + AppConfig.activeItems.get(0).imageName + "/" + AppConfig.activeItems.get(0).category + " cur=" + s.currentItem + " pos=" + s.viewPager.getCurrentItem());
        System.out.println("CUR " + s.currentImageName + " menu " + s.menu + " count " + s.imageCount);
        SlideViewHolder h = (SlideViewHolder) pager.findViewHolderForAdapterPosition(0);
        System.out.println("overlay " + h.autoLayout.getVisibility() + " " + h.headline.getText());
        shadowOf(s).clickMenuItem(R.id.menu_fav);
        System.out.println("favs " + s.favoriteHelper.loadFavorites().size());
        shadowOf(s).clickMenuItem(R.id.menu_save);
        Run.until(() -> s.currentImageUri != null);
        System.out.println("saved " + s.currentImageUri + " " + new File(s.currentImageUri.getPath()).length());
        shadowOf(s).clickMenuItem(R.id.menu_share);
        System.out.println("share " + Run.next());
        shadowOf(s).clickMenuItem(R.id.menu_zoom);
        Intent z = Run.next();
        System.out.println("zoom " + z + " " + z.getExtras());
        PinchZoom pz = Run.open(z);
        ImageView iv = pz.findViewById(R.id.imageView);
        Run.until(() -> iv.getDrawable() != null);
        System.out.println("zoom img " + iv.getDrawable() + " w " + iv.getWidth());
        shadowOf(s).clickMenuItem(R.id.menu_setwall);
        Intent w = Run.next();
        System.out.println("wall " + w + " " + w.getExtras());
        SetAsWallpaperActivity sw = Run.open(w);
        Run.until(() -> sw.cropImageView.getDrawable() != null);
        System.out.println("crop w " + sw.cropImageView.getWidth() + " h " + sw.cropImageView.getHeight());
        sw.findViewById(R.id.button_set).performClick();
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        ((androidx.appcompat.app.AlertDialog) sw.chooserDialog).getListView().performItemClick(null, 0, 0);
        Bitmap b = shadowOf(WallpaperManager.getInstance(sw)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        System.out.println("wp " + b + " lock " + shadowOf(WallpaperManager.getInstance(sw)).getBitmap(WallpaperManager.FLAG_LOCK));
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != sw.chooserDialog && ShadowDialog.getLatestDialog() != sw.progressDialog);
        System.out.println("alert " + ShadowDialog.getLatestDialog());
    }
}
