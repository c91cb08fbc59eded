/*
 * launch and follow are the entry points the other tests use to move from screen to screen. Each
 * builds the next activity from an intent that the system or the previous activity produced, so no
 * test names the next activity itself. open runs the full create, start and resume lifecycle
 * through setup().
 */
package talvovex.org.eatwhat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here; not a test. It launches the launcher activity
 * that the manifest names, follows the activity that it starts, and prints the home list's titles.
 * Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches the manifest's launcher activity as the home screen would. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry. If nothing resolves, the
        // intent is null and open throws.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        // Takes the recorded intent off the shadow, so a second call on the same activity moves on
        // to its next started intent. If there is none, the intent is null and open throws.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // Only explicit intents work: the component's class name is loaded by reflection, and
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed along so the new activity sees the same extras, such as the args
        // that ActionAdapter copied in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity screen = follow(launch());
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        RecyclerView list = screen.findViewById(R.id.activity_main_actions);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText());
        }
    }
}
