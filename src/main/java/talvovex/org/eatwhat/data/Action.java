/*
 * Holds one home-screen entry: the title to show, the activity class it opens, and string extras
 * for that activity, which are null when none are needed.
 */
package talvovex.org.eatwhat.data;

import java.util.Map;

public class Action {

    private String mTitle;
    private Class mActivityClass;
    private Map<String, String> mArgs;

    public Action(String title, Class activityClass, Map<String, String> args) {
        mTitle = title;
        mActivityClass = activityClass;
        mArgs = args;
    }

    public String getTitle() {
        return mTitle;
    }

    public Class getActivityClass() {
        return mActivityClass;
    }

    public Map<String, String> getArgs() {
        return mArgs;
    }
}
