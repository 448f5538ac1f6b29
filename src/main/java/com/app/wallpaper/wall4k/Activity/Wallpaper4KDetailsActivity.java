/*
 * Pages through a list of wallpapers passed in the starting Intent and sets the one on screen.
 * onCreate reads the list, the start index and the image type, wires the previous, next and set
 * buttons, then calls show. show is the only place that moves position, and it checks bounds
 * first. setWallpaper reads position when tapped, so it always acts on the picture last shown:
 * Glide downloads it, copy writes it to its destination and the matching screen opens. imgType is
 * read once and applies to every item.
 */
package com.app.wallpaper.wall4k.Activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import model.Wallpaper;
import wallpaper.SetGIFAsWallpaperService;

/**
 * Shows one 4K wallpaper or GIF of the list in "array", starting at "POSITION", with previous and
 * next. Set downloads the full image: a photo goes to SetAsWallpaperActivity, a GIF ("live") is
 * saved where SetGIFAsWallpaperService reads it and the live-wallpaper picker opens for it.
 */
public class Wallpaper4KDetailsActivity extends AppCompatActivity {
    /**
     * Must be present in the Intent: show reads its size at once, so a missing "array" extra fails
     * in onCreate.
     */
    public List<Wallpaper> wallpapers;
    public int position;
    public String imgType;
    public ImageView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall4k_details);
        Toolbar toolbar = findViewById(R.id.wall4k_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        wallpapers = (List<Wallpaper>) intent.getSerializableExtra("array");
        // Defaults to 0, the first item, when the extra is absent.
        position = intent.getIntExtra("POSITION", 0);
        imgType = intent.getStringExtra("imgType");
        imageView = findViewById(R.id.wall4k_image);
        // Neighbours are computed from the current position; at either end show ignores the
        // out-of-range index, so the button does nothing.
        findViewById(R.id.wall4k_prev).setOnClickListener(v -> show(position - 1));
        findViewById(R.id.wall4k_next).setOnClickListener(v -> show(position + 1));
        findViewById(R.id.wall4k_set).setOnClickListener(v -> setWallpaper());
        show(position);
    }

    public void show(int index) {
        // For a list of 5, show(-1) and show(5) return here, leaving position, title and image
        // unchanged.
        if (index < 0 || index >= wallpapers.size()) {
            return;
        }
        position = index;
        getSupportActionBar().setTitle(wallpapers.get(index).imageName);
        Glide.with(this).load(wallpapers.get(index).imageUrl).into(imageView);
    }

    public void setWallpaper() {
        // Calling equals on the constant makes a null imgType take the photo path.
        boolean live = "live".equals(imgType);
        // Photos always reuse the one cache file, so each set overwrites the previous download.
        File file = live ? new File(getFilesDir(), SetGIFAsWallpaperService.GIF_FILE)
                : new File(getCacheDir(), "wallpaper4k");
        // Glide hands back its own downloaded file, and copying it out gives the next screen a
        // file at a fixed path.
        Glide.with(this).asFile().load(wallpapers.get(position).imageUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                try {
                    copy(resource, file);
                } catch (IOException e) {
                    // A failed copy shows the same toast as a failed download, and no screen
                    // opens.
                    onLoadFailed(null);
                    return;
                }
                Intent intent;
                if (live) {
                    intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    // The picker is told which live wallpaper to preselect: the GIF service in
                    // this app.
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(Wallpaper4KDetailsActivity.this, SetGIFAsWallpaperService.class));
                } else {
                    intent = new Intent(Wallpaper4KDetailsActivity.this, SetAsWallpaperActivity.class);
                    intent.putExtra("WALLPAPER_IMAGE_URI", Uri.fromFile(file));
                }
                startActivity(intent);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Toast.makeText(Wallpaper4KDetailsActivity.this, R.string.wall4k_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Replaces the contents of to with those of from; both streams close even when a read or write
     * throws, and the exception reaches the caller.
     */
    public static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of file, which ends the loop; each write covers only the
            // count bytes actually read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
