/*
 * On process start, sends the user to the welcome screen the first time and to login on later
 * starts, using a flag in private preferences. It then keeps the application instance in a static
 * field for getContext and initialises the HTTP client.
 */
package com.torremex.activity.other;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evtevia.PacHttpClient;

public class MyApplication extends Application{
    public static boolean debug = true;
    private SharedPreferences isFirst;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        isFirst = getSharedPreferences("isFirst",MODE_PRIVATE);
        // The flag defaults to false when absent, so only the first launch takes this branch;
        // commit writes synchronously, so the flag is stored before the welcome screen starts.
        if (isFirst != null && !isFirst.getBoolean("isFirst",false)){
            SharedPreferences.Editor sp = isFirst.edit();
            sp.putBoolean("isFirst",true);
            sp.commit();
            startActivity(new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        else {
            startActivity(new Intent(this,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // getContext returns null until this line has run.
        this.context = this;

        PacHttpClient.initOK("");
    }

    public static Context getContext() {
        return context;
    }
}
