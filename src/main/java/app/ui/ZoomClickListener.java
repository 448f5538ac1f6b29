package app.ui;

import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom buttons of PinchZoom. Type 0 zooms in and any other type zooms out, one step about the
 * view's centre.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final int type;

    public ZoomClickListener(ImageView imageView, int type) {
        this.imageView = imageView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        float step = type == 0 ? 1.25f : 0.8f;
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        matrix.postScale(step, step, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
    }
}
