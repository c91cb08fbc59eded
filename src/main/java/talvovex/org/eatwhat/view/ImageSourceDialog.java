/*
 * Builds the dialog that CropActivity and FilterActivity use to choose an image source. Each
 * button first calls the listener, which the callers use to dismiss the dialog, and then starts a
 * gallery pick or a camera capture with its request code from Constants. The result therefore
 * comes back to the passed activity's onActivityResult.
 */
package talvovex.org.eatwhat.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.microsoft.officeuifabric.widget.Button;

import talvovex.org.eatwhat.R;
import talvovex.org.eatwhat.util.Constants;

public class ImageSourceDialog {

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ClickListener {
        void onImagePickClicked();

        void onPhotoTakeClicked();
    }

    public static AlertDialog createDialog(ClickListener listener, Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_image_source, null);
        Button pick = view.findViewById(R.id.view_image_source_pick_picture);
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImagePickClicked();
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Limits the picker to images of any subtype.
                intent.setType("image/*");
                // The request code lets the activity tell a gallery result from a camera result.
                activity.startActivityForResult(intent, Constants.REQUEST_CODE_IMAGE_PICK);
            }
        });
        Button photo = view.findViewById(R.id.view_image_source_take_photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoTakeClicked();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, Constants.REQUEST_CODE_TAKE_PHOTO);
            }
        });
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle("选择要处理的图片")
                .setView(view)
                .setCancelable(false);
        return builder.create();
    }
}
