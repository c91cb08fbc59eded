/*
 * Checks the app's first two screens through Start's launch helpers. The splash finishes after
 * starting the home activity, and the home list draws one row per ActionList entry, in order, with
 * each row starting its entry's activity. The rows checked here, the first opening the crop screen
 * and the second the grayscale filter, are the same ones CropTest and FilterTest rely on.
 */
package talvovex.org.eatwhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talvovex.org.eatwhat.data.ActionList;
import talvovex.org.eatwhat.home.MainActivity;
import talvovex.org.eatwhat.view.CropActivity;
import talvovex.org.eatwhat.view.FilterActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashMovesOnToTheHomeListAndFinishes() throws Exception {
        Activity splash = Start.launch();
        assertTrue(splash.isFinishing());
        assertTrue(Start.follow(splash) instanceof MainActivity);
    }

    @Test
    public void homeListShowsTheEntriesInOrderAndOpensThem() throws Exception {
        Activity home = Start.follow(Start.launch());
        RecyclerView list = home.findViewById(R.id.activity_main_actions);
        // getChildCount counts only the rows RecyclerView has laid out, so this expects all ten
        // entries to fit on the screen at once.
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.text1);
            assertEquals(ActionList.getInstance().get(i).getTitle(), title.getText().toString());
        }

        list.getChildAt(1).performClick();
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter is chosen by a string extra, one of the entry's args that ActionAdapter
        // copies into the intent.
        assertEquals(ActionList.GPUImageGrayscaleFilter, filter.getStringExtra(FilterActivity.FILTER_EXTRA_KEY));

        list.getChildAt(0).performClick();
        assertEquals(CropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
