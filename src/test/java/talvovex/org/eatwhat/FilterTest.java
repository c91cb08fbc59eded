/*
 * Follows the home list's second row through to FilterActivity, answers its source dialog with a
 * camera bitmap, and checks that the preview ends up with GPUImage's grayscale filter and that
 * save becomes available. HomeTest checks that this row sends the grayscale filter name as an
 * extra. This test checks that the filter screen turns that extra into the filter object.
 */
package talvovex.org.eatwhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import talvovex.org.eatwhat.view.FilterActivity;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void grayscaleEntryFiltersACameraShot() throws Exception {
        Activity home = Start.follow(Start.launch());
        // GPUImage needs OpenGL ES 2.0, which a real phone reports and Robolectric's device does not.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor version in the
        // low 16, so 2.0 is 0x20000.
        gles2.reqGlEsVersion = 0x20000;
        // Set before the row is tapped, so the configuration is already in place when the filter
        // screen is built.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        ((RecyclerView) home.findViewById(R.id.activity_main_actions)).getChildAt(1).performClick();
        Activity filter = Start.follow(home);
        assertTrue(filter instanceof FilterActivity);
        View save = filter.findViewById(R.id.activity_filter_save);
        // No image has arrived yet, so save is off.
        assertFalse(save.isEnabled());

        // The source dialog is already open when the screen starts. Its camera button records the
        // start-for-result intent that is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_image_source_take_photo).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(filter).getNextStartedActivityForResult();
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The camera bitmap is applied at once, so the filter and the save state can be checked
        // without idling the looper.
        shadowOf(filter).receiveResult(photo.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        GPUImageView preview = filter.findViewById(R.id.activity_filter_preview);
        assertEquals(GPUImageGrayscaleFilter.class, preview.getFilter().getClass());
        assertTrue(save.isEnabled());
    }
}
