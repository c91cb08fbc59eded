/*
 * Fills CropActivity's crop view and save button from a root view and clears both on unbind. The
 * one-argument constructor takes the activity's window decor view as that root. A required view
 * that is missing makes the lookup fail, and calling unbind a second time throws
 * IllegalStateException.
 */
package talvovex.org.eatwhat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microsoft.officeuifabric.widget.Button;
import com.theartofdev.edmodo.cropper.CropImageView;

import talvovex.org.eatwhat.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.activity_crop_image, "field 'mCropImageView'", CropImageView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.activity_crop_save, "field 'mSaveButton'", Button.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
    target.mSaveButton = null;
  }
}
