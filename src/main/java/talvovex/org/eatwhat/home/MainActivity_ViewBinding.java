/*
 * Fills MainActivity's RecyclerView field from a root view and clears it again on unbind. The
 * one-argument constructor uses the activity's window decor view as that root. A required view
 * that is missing makes the lookup fail, and a second unbind throws IllegalStateException.
 */
package talvovex.org.eatwhat.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvovex.org.eatwhat.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mActions = Utils.findRequiredViewAsType(source, R.id.activity_main_actions, "field 'mActions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActions = null;
  }
}
