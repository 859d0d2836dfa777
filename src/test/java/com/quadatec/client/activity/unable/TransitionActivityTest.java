package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;
import com.quadatec.client.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Q15: TransitionActivity (nothing starts it): the welcome pages once, later a splash, a login and home or registration. */
public class TransitionActivityTest extends QuadatecUserBase {

    @Test
    public void welcomePagesFirstThenSplashLoginAndHome() {
        Intent first = next(open(TransitionActivity.class, intent(TransitionActivity.class)));
        assertEquals(WelcomeActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("isFirst", false));

        login(intent(RegisterActivity.class), "13800000005");
        TransitionActivity t = open(TransitionActivity.class, intent(TransitionActivity.class));
        assertEquals(HomePageActivity.class.getName(), next(t).getComponent().getClassName());
        assertTrue(t.isFinishing());
    }

    @Test
    public void withoutAStoredUserItLeadsToRegistration() {
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", true).commit();
        TransitionActivity t = open(TransitionActivity.class, intent(TransitionActivity.class));
        assertEquals(RegisterActivity.class.getName(), next(t).getComponent().getClassName());
    }
}
