/*
 * Loading a URI decodes it on a new thread, and a result that cannot be decoded reaches the
 * listener as an IOException. Cropping on a new thread with no bitmap set reaches the listener as
 * an error result. Every result is posted on the main looper.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image-cropping view of Android Image Cropper, which no registry serves. It shows
 * the image, loads a URI through the content resolver and crops off the UI thread, and reports both
 * to its listeners on the UI thread. The crop window is the largest centred rectangle of the aspect
 * ratio when that is fixed, else the whole image; it cannot be edited by touch.
 */
public class CropImageView extends ImageView {

    public enum ScaleType {
        CENTER_INSIDE
    }

    public enum CropShape {
        RECTANGLE
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {

        private final Bitmap mBitmap;
        private final Exception mError;

        CropResult(Bitmap bitmap, Exception error) {
            mBitmap = bitmap;
            mError = error;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public Exception getError() {
            return mError;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private boolean mFixedAspectRatio;
    private Bitmap mBitmap;
    private OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        mFixedAspectRatio = fixedAspectRatio;
    }

    /**
     * The window is not edited by touch, so there is nothing to zoom to.
     */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    /**
     * The rectangle is the only shape.
     */
    public void setCropShape(CropShape cropShape) {
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        throw new IOException("Cannot decode " + uri);
                    }
                    onImageLoaded(uri, bitmap, null);
                } catch (Exception e) {
                    onImageLoaded(uri, null, e);
                }
            }
        }).start();
    }

    private void onImageLoaded(final Uri uri, final Bitmap bitmap, final Exception error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
                if (mOnSetImageUriCompleteListener != null) {
                    mOnSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
                }
            }
        });
    }

    public void getCroppedImageAsync() {
        final Bitmap source = mBitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                try {
                    result = new CropResult(crop(source), null);
                } catch (Exception e) {
                    result = new CropResult(null, e);
                }
                final CropResult cropResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnCropImageCompleteListener != null) {
                            mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, cropResult);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap crop(Bitmap source) {
        if (source == null) {
            throw new IllegalStateException("No image to crop");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (mFixedAspectRatio) {
            // The largest window of the ratio: at 1:1, 300x300 from a 400x300 image.
            if (width * mAspectRatioY > height * mAspectRatioX) {
                width = height * mAspectRatioX / mAspectRatioY;
            } else {
                height = width * mAspectRatioY / mAspectRatioX;
            }
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
    }
}
