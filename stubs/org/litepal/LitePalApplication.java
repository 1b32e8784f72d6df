// Stand-in for LitePal (not served by any registry here): only the members this app calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/** Gives LitePal the application context it opens the database with. */
public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
