/*
 * Wraps the app-private preferences file "Rosephotoframes", which holds two boolean flags, rating
 * and notification launch. Both read as true until something writes them. One editor, created in
 * the constructor, is shared by both setters, and each setter commits straight away.
 */
package com.calnotro.rosephotoframes.smile;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Only this app can read the file.
     */
    private int mode=Context.MODE_PRIVATE;
    public final String name ="Rosephotoframes";
    public final String rating = "Rating";
    private final String notificationLaunch = "notoficationlanch";
    public SharedPreference(Context context)
    {
        this.context = context;
        preferences = this.context.getSharedPreferences(name,mode);
        // The single editor is reused by both setters, and since each one commits right after
        // putBoolean, no edit waits for a later commit.
        editor = preferences.edit();
    }

    public boolean RateSubmit()
    {
        // Returns true both when the key was never written and when true was stored.
        return preferences.getBoolean(rating,true);
    }

    public boolean notificationLaunch()
    {
        return preferences.getBoolean(notificationLaunch,true);
    }

    public void setNotificationLaunch(boolean enabled)
    {
        editor.putBoolean(notificationLaunch,enabled);
        // commit writes to disk synchronously before it returns, so the new value is saved by the
        // time the setter ends.
        editor.commit();
    }

    public void setRateSubmit(boolean item)
    {
        editor.putBoolean(rating,item);
        editor.commit();
    }
}
