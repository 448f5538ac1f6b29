package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import bitmap.BitmapHolder;
import bitmap.BufferedImageStream;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.bumptech.glide.load.ImageHeaderParser;

import consent.ComponentFactory;
import consent.ComponentProvider;
import consent.ConsentCache;
import consent.ConsentComponents;
import consent.ConsentTask;
import consent.FormFactory;
import consent.FormFactoryProvider;

import decode.DecodeOptions;
import decode.HeaderParser;

import engine.LoadedResource;

import gif.AnimatedGif;

import listeners.ClickListener;

import media.MediaSource;

import model.WallpaperItem;

import pool.BitmapCache;
import pool.ByteArrayCache;

import token.InstallationToken;
import token.TokenStatus;

import transcode.DrawableConverter;
import transcode.ResourceConverter;

import util.BufferInputStream;
import util.Buffers;
import util.PassthroughStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-purpose holder. kind decides what first, second and third hold: 0 is a home list click, 1
 * to 3 are decode sources, 5 is a drawable transcoder and 8 is a copyable entry set.
 */
public final class DataHolder implements ClickListener, ResourceConverter, ComponentFactory {

    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DataHolder(int kind) {
        this.kind = kind;
        // Only kind 8 gets default fields. Other kinds leave all three null until assigned.
        if (kind != 8) {
            return;
        }
        this.first = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.second = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.third = new ArrayList<>();
    }

    // Builds the token result; the expiration timestamp is required.
    public final InstallationToken build() {
        String missing;
        // Only first, the expiration, is checked. second (token) and third (status) may be null
        // here.
        if ((Long) first == null) {
            missing = " tokenExpirationTimestamp";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new InstallationToken((String) second, (Long) first, (TokenStatus) third);
    }

    public DataHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DataHolder(Activity_Home activity, ArrayList arrayList, String type) {
        this.kind = 0;
        this.third = activity;
        this.first = arrayList;
        this.second = type;
    }

    public DataHolder(String mimeType, MediaSource imageGetter, DrawableConverter transcoder) {
        this.kind = 5;
        this.second = mimeType;
        this.first = imageGetter;
        this.third = transcoder;
    }

    /**
     * Kind 0 layout: first is the item list, second the type string, third the activity.
     */
    @Override
    public void onItemSelected(int position) {
        ((Activity_Home) third).premium = ((WallpaperItem) ((ArrayList) first).get(position)).premium;
        ((Activity_Home) third).currentType = ((WallpaperItem) ((ArrayList) first).get(position)).category;
        ((Activity_Home) third).currentKey = ((WallpaperItem) ((ArrayList) first).get(position)).imageName;
        ((Activity_Home) third).unlocked = ((Activity_Home) third).adManager.isUnlocked(((Activity_Home) third).currentType, ((Activity_Home) third).currentKey);
        // Lock type 1 that is not yet unlocked goes to the reward dialog under the row tag. Anything else
        // opens the slide directly.
        if (((Activity_Home) third).premium != 1 || ((Activity_Home) third).unlocked) {
            Activity_Home.openSlide((Activity_Home) third, position, (String) second);
        } else {
            ((Activity_Home) third).adManager.showRewardDialog(position, (String) second);
        }
    }


    /**
     * Keeps the source in first and a clone of it in second, and starts with an empty entry list.
     */
    public DataHolder(com.google.android.gms.internal.measurement.b_2 source) {
        this.kind = 8;
        this.first = source;
        this.second = source.clone();
        this.third = new ArrayList<com.google.android.gms.internal.measurement.b_2>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        {
            switch (kind) {
                case 8 -> {
                    // Deep copy: it starts from a clone of first and clones each entry, so the
                    // copy shares neither the list nor its elements.
                    DataHolder copy = new DataHolder(((com.google.android.gms.internal.measurement.b_2) first).clone());
                    for (com.google.android.gms.internal.measurement.b_2 entry : ((List<com.google.android.gms.internal.measurement.b_2>) third)) {
                        ((List<com.google.android.gms.internal.measurement.b_2>) copy.third).add((com.google.android.gms.internal.measurement.b_2) entry.clone());
                    }
                    return copy;
                }
                default -> {
                    return super.clone();
                }
            }
        }
    }

    @Override
    public LoadedResource transcode(LoadedResource toTranscode, DecodeOptions options) {
        Drawable drawable = (Drawable) toTranscode.get();

        // A bitmap is wrapped with the pool in first and passed on to second. An animated GIF goes
        // to third unchanged. Any other drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            LoadedResource bitmapResource = BitmapHolder.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapCache) first);
            return ((ResourceConverter) second).transcode(bitmapResource, options);
        } else if (drawable instanceof AnimatedGif) {
            return ((ResourceConverter) third).transcode(toTranscode, options);
        }

        return null;
    }

    @Override
    public final Object get() {
        // Each call asks all three providers again and builds new components from their results.
        ConsentCache cache = (ConsentCache) ((ComponentProvider) first).get();
        FormFactory formFactory = ((FormFactoryProvider) (ComponentProvider) second).get();
        ConsentTask consentTask = (ConsentTask) ((ComponentProvider) third).get();
        return new ConsentComponents(cache, formFactory, consentTask);
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options opt) {
        {
            switch (kind) {
                case 1 -> {
                    // Rewinding lets the same buffer be decoded after the header check has already
                    // read it.
                    ByteBuffer buffer = Buffers.rewind((ByteBuffer) first);
                    return BitmapFactory.decodeStream(new BufferInputStream(buffer), null, opt);
                }
                case 2 -> {
                    BufferedImageStream wrapped = (BufferedImageStream) ((com.bumptech.glide.load.data.n_2) first).b;
                    // reset() goes back to the stream's mark, so decoding starts from the
                    // beginning after type detection consumed bytes.
                    wrapped.reset();
                    return BitmapFactory.decodeStream(wrapped, null, opt);
                }
                // Kind 3: decodes straight from the file descriptor held in third.
                default -> {
                    return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.n_2) third).a().getFileDescriptor(), null, opt);
                }
            }
        }
    }

    public DataHolder(ParcelFileDescriptor parcelFileDescriptor, List list, ByteArrayCache byteArrayPool) {
        this.kind = 3;
        com.bumptech.glide.d_2.k(byteArrayPool);
        this.first = byteArrayPool;
        com.bumptech.glide.d_2.k(list);
        this.second = list;
        this.third = new com.bumptech.glide.load.data.n_2(parcelFileDescriptor);
    }

    public DataHolder(ByteArrayCache bitmapPool, PassthroughStream inputStream, List imageParsers) {
        this.kind = 2;
        com.bumptech.glide.d_2.k(bitmapPool);
        this.second = bitmapPool;
        com.bumptech.glide.d_2.k(imageParsers);
        this.third = imageParsers;
        this.first = new com.bumptech.glide.load.data.n_2(inputStream, bitmapPool);
    }

    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 1 -> {
                ByteBuffer byteBuffer = Buffers.rewind((ByteBuffer) first);
                return com.bumptech.glide.e_2.g((List) second, byteBuffer);
            }
            case 2 -> {
                List parsers = (List) third;
                BufferedImageStream wrapped = (BufferedImageStream) ((com.bumptech.glide.load.data.n_2) this.first).b;
                wrapped.reset();
                return com.bumptech.glide.e_2.h((ByteArrayCache) second, wrapped, parsers);
            }
            default -> {
                List parsers = (List) second;
                com.bumptech.glide.load.data.n_2 fileDescriptorFetcher = (com.bumptech.glide.load.data.n_2) third;
                ByteArrayCache arrayCache = (ByteArrayCache) first;
                // Each parser gets a fresh stream over the file descriptor. The first result other
                // than UNKNOWN wins, and an empty parser list yields UNKNOWN.
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    BufferedImageStream wrapped = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        FileInputStream fis = new FileInputStream(fileDescriptorFetcher.a().getFileDescriptor());

                        wrapped = new BufferedImageStream(fis, arrayCache);
                        type = parser.getType(wrapped);
                    } finally {
                        if (wrapped != null) {
                            wrapped.release();
                        }
                        fileDescriptorFetcher.a();
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }
}
