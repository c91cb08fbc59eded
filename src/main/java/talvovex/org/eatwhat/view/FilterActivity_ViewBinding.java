/*
 * Fills FilterActivity's preview view and save button from a root view and clears both on unbind.
 * The one-argument constructor takes the activity's window decor view as that root. A required
 * view that is missing makes the lookup fail, and calling unbind a second time throws
 * IllegalStateException.
 */
package talvovex.org.eatwhat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microsoft.officeuifabric.widget.Button;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import talvovex.org.eatwhat.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.mGpuImageView = Utils.findRequiredViewAsType(source, R.id.activity_filter_preview, "field 'mGpuImageView'", GPUImageView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.activity_filter_save, "field 'mSave'", Button.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGpuImageView = null;
    target.mSave = null;
  }
}
