package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

/**
 * Stand-in for Tinker's TinkerApplication (no hot-patching here): it creates the application class
 * that the subclass names, hands it the base context and forwards onCreate.
 */
public class TinkerApplication extends Application {
    private final String delegateClassName;
    private Application delegate;

    /**
     * Only the delegate name is used, whereas Tinker also acts on the flags and the loader class.
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        this.delegateClassName = delegateClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            delegate = (Application) Class.forName(delegateClassName).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(delegate, base);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate();
    }
}
