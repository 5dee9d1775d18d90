package com.lornetro.qurantajweed.Helper;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView zoomed by a two-finger pinch, between 1x and 4x of the fitted image. At 1x it shows
 * the image as the layout's fitCenter does.
 */
public class ZoomableImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                if (newScale == 1f) {
                    // Back at 1x the fit is restored, dropping any offset left by the focus points.
                    resetZoom();
                    return true;
                }
                // The first pinch starts from the fitted matrix that fitCenter computed.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
                scale = newScale;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pinch is kept from the pager, which would otherwise take it as a swipe.
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public void resetZoom() {
        scale = 1f;
        setScaleType(ScaleType.FIT_CENTER);
    }
}
