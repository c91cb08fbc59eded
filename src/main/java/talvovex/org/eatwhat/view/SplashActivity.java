/*
 * Names MainActivity as the screen to open after the inherited splash screen and supplies the app
 * id and position id strings that the base class asks for.
 */
package talvovex.org.eatwhat.view;

import talvovex.org.eatwhat.home.MainActivity;

public class SplashActivity extends me.dangfeng.lib.ad.SplashActivity {

    @Override
    protected Class nextActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    protected String getPosId() {
        return "YOUR_POS_ID";
    }
}
