/*
 * Applies one GPUImage filter, chosen by name through an intent extra, to a picked or photographed
 * image and saves the filtered result as a PNG. onCreate reads the name, builds the filter, wires
 * the save button and shows the source dialog. The picker or camera result sets the image and then
 * the filter on the preview view and enables save. Save writes into a picture folder under a
 * timestamped file name and shows a toast once the library reports the saved URI. Canceling the
 * picker or camera brings the dialog back.
 */
package talvovex.org.eatwhat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.microsoft.officeuifabric.widget.Button;

import es.dmoral.toasty.Toasty;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

import talvovex.org.eatwhat.R;
import talvovex.org.eatwhat.data.ActionList;
import talvovex.org.eatwhat.util.Constants;

public class FilterActivity extends AppCompatActivity {

    /**
     * Also used by ActionList.filterMap, so both sides agree on the extra's key.
     */
    public static final String FILTER_EXTRA_KEY = "filter";

    private AlertDialog mDialog;
    /**
     * Built once in onCreate and reused for every image loaded afterwards; null when the name is
     * unknown.
     */
    private GPUImageFilter mFilter;
    private String mFilterName;

    private static final String PICTURE_EXTENSION = ".png";
    /**
     * Folder name passed to saveToPictures.
     */
    private static final String PICTURE_DIR = "一头像";

    @BindView(R.id.activity_filter_preview)
    GPUImageView mGpuImageView;

    @BindView(R.id.activity_filter_save)
    Button mSave;

    private static final String TAG = FilterActivity.class.getSimpleName();
    private ImageSourceDialog.ClickListener mClickListener = new ImageSourceDialog.ClickListener() {
        @Override
        public void onImagePickClicked() {
            Log.i(TAG, "onImagePickClicked: ");
            mDialog.dismiss();
        }

        @Override
        public void onPhotoTakeClicked() {
            Log.i(TAG, "onPhotoTakeClicked: ");
            mDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        // The extra must be present: switching on a null String in createFilter throws
        // NullPointerException.
        mFilterName = getIntent().getStringExtra(FILTER_EXTRA_KEY);
        Log.i(TAG, "onCreate: filter " + mFilterName);
        mFilter = createFilter(mFilterName);
        initSaveButton();
        initDialog();
        mDialog.show();
    }

    private void initSaveButton() {
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs asynchronously; the callback receives the stored image's URI, and
                // the toast is posted to the UI thread so that it is shown there whatever thread
                // delivers the callback.
                mGpuImageView.saveToPictures(PICTURE_DIR, createFileName(), new GPUImageView.OnPictureSavedListener() {
                    @Override
                    public void onPictureSaved(Uri uri) {
                        Log.i(TAG, "onPictureSaved: " + uri);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.success(FilterActivity.this,"图片保存成功").show();
                            }
                        });
                    }
                });
            }
        });

    }

    private void initDialog() {
        mDialog = ImageSourceDialog.createDialog(mClickListener, this);
    }

    private String createFileName() {
        // Milliseconds since the epoch plus ".png", for example 1234567890123.png, so two saves
        // get different names unless they fall in the same millisecond.
        return System.currentTimeMillis() + PICTURE_EXTENSION;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_CODE_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The image is set before the filter, and save is enabled only once an image
                    // is in the view.
                    mGpuImageView.setImage(data.getData());
                    mGpuImageView.setFilter(mFilter);
                    mSave.setEnabled(true);
                }
                break;
            case Constants.REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // With no output URI given, the camera returns only a small bitmap in the
                    // "data" extra.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    mGpuImageView.setImage(bitmap);
                    mGpuImageView.setFilter(mFilter);
                    mSave.setEnabled(true);
                }
                break;
        }
        // The dialog cannot be canceled, so it is shown again after a canceled pick or shot so
        // that the user can still choose a source.
        if (resultCode == Activity.RESULT_CANCELED) {
            mDialog.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Covers the nine names that ActionList's entries pass and returns a new filter each time; any
     * other name gives null.
     */
    private GPUImageFilter createFilter(String filterName) {
        switch (filterName) {
            case ActionList.GPUImageSketchFilter:
                return new GPUImageSketchFilter();
            case ActionList.GPUImageToonFilter:
                return new GPUImageToonFilter();
            case ActionList.GPUImageSmoothToonFilter:
                return new GPUImageSmoothToonFilter();
            case ActionList.GPUImageKuwaharaFilter:
                return new GPUImageKuwaharaFilter();
            case ActionList.GPUImageBulgeDistortionFilter:
                return new GPUImageBulgeDistortionFilter();
            case ActionList.GPUImageGlassSphereFilter:
                return new GPUImageGlassSphereFilter();
            case ActionList.GPUImageEmbossFilter:
                return new GPUImageEmbossFilter();
            case ActionList.GPUImageHalftoneFilter:
                return new GPUImageHalftoneFilter();
            case ActionList.GPUImageGrayscaleFilter:
                return new GPUImageGrayscaleFilter();
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Dismissed first, since the dialog cannot be canceled on its own.
        mDialog.dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissed so that the dialog's window does not leak when the activity is destroyed, as
        // on rotation.
        mDialog.dismiss();
        super.onDestroy();
    }
}
