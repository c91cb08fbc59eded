/*
 * Lets the user pick or photograph an image, crop it to a fixed square, and store the crop as a
 * new entry in the device's image collection. onCreate binds views, configures the crop view,
 * wires the save button and shows the source dialog; a dialog button starts a picker or camera
 * activity, whose result comes back through onActivityResult and loads the image. Save is disabled
 * while a crop is running and is enabled again when loading, cropping or storing finishes. A
 * canceled picker or camera shows the dialog again.
 */
package talvovex.org.eatwhat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.microsoft.officeuifabric.widget.Button;
import com.theartofdev.edmodo.cropper.CropImageView;

import es.dmoral.toasty.Toasty;

import talvovex.org.eatwhat.R;
import talvovex.org.eatwhat.util.Constants;

public class CropActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by the listener, onActivityResult, onBackPressed and onDestroy,
     * so all of those rely on onCreate having run.
     */
    private AlertDialog mDialog;

    @BindView(R.id.activity_crop_image)
    CropImageView mCropImageView;

    @BindView(R.id.activity_crop_save)
    Button mSaveButton;

    private static final String TAG = CropActivity.class.getSimpleName();

    /**
     * Only dismisses the dialog; ImageSourceDialog starts the matching intent right after calling
     * these methods.
     */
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
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        initCrop();
        initSave();
        // initDialog must run before the show call below, or mDialog is still null.
        initDialog();
        mDialog.show();
    }

    private void initDialog() {
        mDialog = ImageSourceDialog.createDialog(mClickListener, this);
    }

    private void initSave() {
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropping runs asynchronously and reports to onCropImageComplete; the button is
                // disabled meanwhile so that a second tap cannot start a crop while one is
                // running.
                mCropImageView.getCroppedImageAsync();
                setSaveEnable(false);
            }
        });
    }

    private void setSaveEnable(boolean enable) {
        mSaveButton.setEnabled(enable);
    }

    private void initCrop() {
        // A 1:1 ratio plus the fixed flag keeps the crop frame square whatever the user drags.
        mCropImageView.setAspectRatio(1, 1);
        mCropImageView.setFixedAspectRatio(true);
        mCropImageView.setAutoZoomEnabled(true);
        mCropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                if (result.isSuccessful()) {
                    Log.i(TAG, "onCropImageComplete: success");

                    // Returns the new entry's URI as a string, or null if the insert fails.
                    String uri = MediaStore.Images.Media.insertImage(getContentResolver(), result.getBitmap(), "cropped", "cropped");
                    Log.i(TAG, "onCropImageComplete: save to " + uri);
                    // Posted to the UI thread so that the button and toast are always touched
                    // there, whichever thread delivers the crop result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setSaveEnable(true);
                            if (uri == null) {
                                Toasty.error(CropActivity.this, "图片保存失败").show();
                            } else {
                                Toasty.info(CropActivity.this,"图片保存成功").show();
                            }
                        }
                    });
                } else {
                    Log.w(TAG, "onCropImageComplete: failed", result.getError());
                    // Save is enabled again so that the user can retry.
                    setSaveEnable(true);
                }
            }
        });
        mCropImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {

            @Override
            public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
                // On a load error save is left unchanged, so the user can try another image.
                if (error != null) {
                    Log.w(TAG, "onSetImageUriComplete: ", error);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSaveEnable(true);
                    }
                });
                Log.i(TAG, "onSetImageUriComplete: " + uri);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A picked image arrives as a content URI and loads asynchronously, so save is enabled
            // later in onSetImageUriComplete.
            case Constants.REQUEST_CODE_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mCropImageView.setImageUriAsync(data.getData());

                }
                break;
            // Without an output URI the camera returns only a small bitmap in the "data" extra; it
            // is set directly, so save can be enabled at once.
            case Constants.REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    mCropImageView.setImageBitmap(bitmap);
                    setSaveEnable(true);
                }
                break;
        }
        // The dialog cannot be canceled and is the only way to choose a source, so it is shown
        // again after a canceled pick or shot.
        if (resultCode == Activity.RESULT_CANCELED) {
            mDialog.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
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
