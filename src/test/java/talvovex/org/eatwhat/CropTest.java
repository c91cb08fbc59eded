/*
 * Drives CropActivity under Robolectric from the app's launch: the splash leads to the home list,
 * whose first row opens the crop screen. Each test answers the image-source dialog's gallery or
 * camera request with a made-up result and then watches the save button. That button stays off
 * until an image is in place and goes off again while a save runs. Gallery loading and saving
 * finish on other threads, so those tests poll the button while idling the main looper instead of
 * asserting at once.
 */
package talvovex.org.eatwhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import talvovex.org.eatwhat.util.Constants;
import talvovex.org.eatwhat.view.CropActivity;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    private Activity mCrop;
    private View mSave;

    @Before
    public void openCropEntry() throws Exception {
        Activity home = Start.follow(Start.launch());
        ((RecyclerView) home.findViewById(R.id.activity_main_actions)).getChildAt(0).performClick();
        mCrop = Start.follow(home);
        assertTrue(mCrop instanceof CropActivity);
        mSave = mCrop.findViewById(R.id.activity_crop_save);
        // No image has been loaded yet, so saving must be off before any test starts.
        assertFalse(mSave.isEnabled());
    }

    /** Taps a source button of the open dialog and returns the intent it starts. */
    private ShadowActivity.IntentForResult tapSource(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        // Choosing a source must also close the dialog. The intent is then taken from the
        // activity's shadow, which returns each started-for-result intent only once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(mCrop).getNextStartedActivityForResult();
    }

    private void waitForSave(boolean enabled) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // results posted from other threads get run. If the state never arrives, the assert below
        // fails.
        for (int i = 0; i < 500 && mSave.isEnabled() != enabled; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(enabled, mSave.isEnabled());
    }

    @Test
    public void pickedImageIsCroppedSquareAndSaved() throws Exception {
        ShadowActivity.IntentForResult pick = tapSource(R.id.view_image_source_pick_picture);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(Constants.REQUEST_CODE_IMAGE_PICK, pick.requestCode);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 300x300 square asserted below is the shorter side of this 400x300 image, centred.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery/picked");
        // The shadow resolver returns these PNG bytes when the activity opens the picked URI.
        shadowOf(mCrop.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(mCrop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitForSave(true);

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The test expects the save to insert into the external images table and write to the
        // first inserted row's URI, ending in /1, which is captured here.
        shadowOf(mCrop.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        mSave.performClick();
        // The button goes off while the save runs and comes back on once the save has reported.
        assertFalse(mSave.isEnabled());
        waitForSave(true);
        Bitmap cropped = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** A media store that refuses every insert, as a full or unmounted storage does. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null URI from insert is the refusal that the save has to detect and report.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void refusedSaveIsNotReportedAsSaved() throws Exception {
        // Registers the refusing provider under the media store's authority, so the save's insert
        // reaches it.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        ShadowActivity.IntentForResult photo = tapSource(R.id.view_image_source_take_photo);
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The camera result carries a bitmap in the data extra, which the screen shows without a
        // background load, so save can be tapped straight away.
        shadowOf(mCrop).receiveResult(photo.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        mSave.performClick();
        // Save comes back on even after a refused insert, and the latest toast must be the failure
        // text, not the success one.
        waitForSave(true);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unloadableImageLeavesSaveDisabled() throws Exception {
        ShadowActivity.IntentForResult pick = tapSource(R.id.view_image_source_pick_picture);
        // Nothing serves this file URI, so the load is expected to fail on its thread.
        shadowOf(mCrop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///gone.png")));
        // There is no state change to poll for, so the test waits a fixed 300 ms and then runs
        // whatever was posted before it checks that save is still off.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mSave.isEnabled());
    }

    @Test
    public void cameraShotShowsAtOnceAndCancelReopensTheDialog() {
        ShadowActivity.IntentForResult photo = tapSource(R.id.view_image_source_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        assertEquals(Constants.REQUEST_CODE_TAKE_PHOTO, photo.requestCode);
        // Cancelling the camera must bring the source dialog back, because the screen still has no
        // image.
        shadowOf(mCrop).receiveResult(photo.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        photo = tapSource(R.id.view_image_source_take_photo);
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shadowOf(mCrop).receiveResult(photo.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // There is no wait or looper idling here: the bitmap from the data extra turns save on
        // inside receiveResult itself.
        assertTrue(mSave.isEnabled());
    }
}
