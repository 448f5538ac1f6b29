/*
 * Keeps the frame in view coordinates and computes it lazily. setImageBitmap and size changes
 * empty it, and the next draw, drag or crop rebuilds it from imageBounds, which maps the bitmap
 * through the image matrix and the padding. A drag shifts the frame by the finger's movement,
 * limited to the picture. getCroppedImage maps the frame back through the inverse matrix into
 * bitmap pixels. Once placed, the frame keeps its size and only its position changes.
 */
package lib.cropper.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with a crop frame at the screen's aspect ratio. The frame starts as large as
 * the picture allows, centred, and can be dragged; getCroppedImage returns the framed part.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * In view coordinates with padding included; empty means it must be placed again before use.
     */
    private final RectF frame = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private Bitmap bitmap;
    /**
     * The last touch point seen, so each move shifts the frame by the distance since the previous
     * event.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, converted to screen pixels.
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // Emptied so that a new picture gets a fresh frame on the next draw.
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame.setEmpty();
    }

    // Picture to view coordinates; before the view has a size, the picture's own coordinates.
    private Matrix displayMatrix() {
        Matrix matrix = new Matrix(getImageMatrix());
        // This only tests whether the matrix can be inverted; one that can't, such as a zero
        // scale, is replaced by the identity.
        if (!matrix.invert(new Matrix())) {
            matrix.reset();
        }
        return matrix;
    }

    // Where the picture is drawn, in view coordinates.
    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        displayMatrix().mapRect(bounds);
        // The image matrix works inside the padding, so the padding is added here and removed
        // again in getCroppedImage.
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    private void placeFrame() {
        RectF bounds = imageBounds();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float aspect = (float) metrics.widthPixels / metrics.heightPixels;
        float width = bounds.width();
        // On a 1080×1920 screen the aspect is 0.5625. A picture drawn at 1000×600 first gives a
        // height of 1000/0.5625 ≈ 1778, which is too tall, so the height becomes 600 and the width
        // 337.5.
        float height = width / aspect;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * aspect;
        }
        frame.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (frame.isEmpty()) {
            placeFrame();
        }
        // Four strips darken everything outside the frame; the side strips span only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (frame.isEmpty()) {
                placeFrame();
            }
            // The frame moves with the finger but stays on the picture.
            RectF bounds = imageBounds();
            // With bounds.left at 50 and frame.left at 100, a move of 80 pixels to the left is cut
            // to 50, so the frame stops at the picture's edge.
            float dx = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, event.getX() - lastX));
            float dy = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event, including the first down, keeps move events coming to this view.
        return true;
    }

    // The part of the picture inside the frame, at the picture's own resolution; null before a
    // picture is set.
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (frame.isEmpty()) {
            placeFrame();
        }
        Matrix inverse = new Matrix();
        displayMatrix().invert(inverse);
        RectF region = new RectF(frame);
        region.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(region);
        // Rounding can step past the edge, so left and top stay inside the bitmap, and width and
        // height stay at least 1 and within what remains. For example, a width that rounds to 4001
        // at left 0 on a 4000-pixel bitmap becomes 4000.
        int left = Math.min(bitmap.getWidth() - 1, Math.max(0, Math.round(region.left)));
        int top = Math.min(bitmap.getHeight() - 1, Math.max(0, Math.round(region.top)));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(region.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(region.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
