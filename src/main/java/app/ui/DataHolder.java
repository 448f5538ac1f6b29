/*
 * A multi-role holder with three untyped slots. The role they play depends on the constructor
 * used, and, for clone, decodeBitmap and getImageType, on kind. Kind 0 handles a home row click.
 * Kinds 1 to 3 wrap a ByteBuffer, a stream or a file descriptor for image-type sniffing and bitmap
 * decoding. Kind 8 holds cloneable records. The same holder also builds an InstallationToken,
 * transcodes drawables and assembles consent components. Each method casts the slots without
 * checking, so an instance must be used only with the methods of its own role, or a
 * ClassCastException follows.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import consent.ComponentFactory;
import consent.ComponentProvider;
import consent.ConsentCache;
import consent.ConsentComponents;
import consent.ConsentTask;
import consent.FormFactory;
import consent.FormFactoryProvider;

import listeners.ClickListener;

import media.MediaSource;

import model.WallpaperItem;

import token.InstallationToken;
import token.TokenStatus;

import transcode.DrawableConverter;

import util.Buffers;
import util.PassthroughStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class DataHolder implements ClickListener, ResourceTranscoder, ComponentFactory {

    /**
     * Chooses how clone, decodeBitmap and getImageType read the slots. The other methods ignore it
     * and assume their own slot layout.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DataHolder(int kind) {
        this.kind = kind;
        // Only kind 8 gets preset slots here. Any other kind leaves all three slots null.
        if (kind != 8) {
            return;
        }
        this.first = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.second = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.third = new ArrayList<>();
    }

    // Builds the token result; the expiration timestamp is required.
    public final InstallationToken build() {
        // first holds the expiration as a Long, second the token string and third the status. Only
        // first is checked, so a null token or status passes through to InstallationToken.
        String missing;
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

    /**
     * Generic constructor: the caller sets the slot layout for the given kind, e.g. kind 1 with a
     * ByteBuffer in first and the header parsers in second.
     */
    public DataHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Row-click role: first is the row's item list, second the tag passed on to openSlide or the
     * reward dialog, and third the activity.
     */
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
     * Keeps the source in first and a clone of it in second, and starts third as an empty list.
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
            // For kind 8 the copy is rebuilt from a clone of first, so the copy's second is a
            // clone of that new first, not of this second. Each entry of third is cloned into the
            // copy's own list. Other kinds defer to super.clone().
            switch (kind) {
                case 8 -> {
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
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();

        // Bitmap drawables become a BitmapResource backed by the pool in first and go to the
        // transcoder in second. GIF drawables go unchanged to the transcoder in third. Any other
        // Drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            Resource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) first);
            return ((ResourceTranscoder) second).transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) third).transcode(toTranscode, options);
        }

        return null;
    }

    @Override
    public final Object get() {
        // Each slot holds a provider, and get() is called on all three in slot order: cache, form
        // factory, task.
        ConsentCache cache = (ConsentCache) ((ComponentProvider) first).get();
        FormFactory formFactory = ((FormFactoryProvider) (ComponentProvider) second).get();
        ConsentTask consentTask = (ConsentTask) ((ComponentProvider) third).get();
        return new ConsentComponents(cache, formFactory, consentTask);
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options opt) throws IOException {
        {
            // Kind 1 rewinds the buffer in first so decoding reads from its start. Kind 2 uses the
            // stream rewinder. Every other kind decodes from the rewound file descriptor in third.
            switch (kind) {
                case 1 -> {
                    ByteBuffer buffer = Buffers.rewind((ByteBuffer) first);
                    return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, opt);
                }
                case 2 -> {
                    // rewindAndGet() goes back to the stream's mark, so decoding starts from the
                    // beginning after type detection consumed bytes.
                    InputStream wrapped = ((InputStreamRewinder) first).rewindAndGet();
                    return BitmapFactory.decodeStream(wrapped, null, opt);
                }
                default -> {
                    return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) third).rewindAndGet().getFileDescriptor(), null, opt);
                }
            }
        }
    }

    /**
     * File-descriptor source (kind 3): first is the pool, second the parsers and third the
     * rewinder. A null pool or null parser list fails at construction through Preconditions.
     */
    public DataHolder(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayPool byteArrayPool) {
        this.kind = 3;
        Preconditions.checkNotNull(byteArrayPool);
        this.first = byteArrayPool;
        Preconditions.checkNotNull(list);
        this.second = list;
        this.third = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * Stream source (kind 2): the pool goes in second and the parsers in third, the reverse of
     * kind 3's layout.
     */
    public DataHolder(ArrayPool byteArrayPool, PassthroughStream inputStream, List imageParsers) {
        this.kind = 2;
        Preconditions.checkNotNull(byteArrayPool);
        this.second = byteArrayPool;
        Preconditions.checkNotNull(imageParsers);
        this.third = imageParsers;
        this.first = new InputStreamRewinder(inputStream, byteArrayPool);
    }

    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 1 -> {
                ByteBuffer byteBuffer = Buffers.rewind((ByteBuffer) first);
                return ImageHeaderParserUtils.getType((List) second, byteBuffer);
            }
            case 2 -> {
                List parsers = (List) third;
                InputStream wrapped = ((InputStreamRewinder) this.first).rewindAndGet();
                return ImageHeaderParserUtils.getType(parsers, wrapped, (ArrayPool) second);
            }
            default -> {
                List parsers = (List) second;
                ParcelFileDescriptorRewinder descriptorRewinder = (ParcelFileDescriptorRewinder) third;
                ArrayPool byteArrayPool = (ArrayPool) first;
                int size = parsers.size();
                // Parsers are tried in list order, and the first type other than UNKNOWN wins. If
                // none reports one, or the list is empty, the result is UNKNOWN.
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                    RecyclableBufferedInputStream wrapped = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        FileInputStream fis = new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor());

                        wrapped = new RecyclableBufferedInputStream(fis, byteArrayPool);
                        type = parser.getType(wrapped);
                    } finally {
                        if (wrapped != null) {
                            wrapped.release();
                        }
                        descriptorRewinder.rewindAndGet();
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
