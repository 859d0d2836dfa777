package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;

import org.junit.Test;

/** TransitionActivity (nothing starts it): a splash, a login with the stored phone, then home or registration. */
public class TransitionActivityTest extends QuadatecUserBase {

    /** The application has set the "isFirst" flag that this screen reads, so it goes to its splash and login. */
    @Test
    public void splashLogsTheStoredUserInAndGoesHome() {
        // Logging in first leaves a stored phone for this screen to log in with.
        login(intent(RegisterActivity.class), "13800000005");
        TransitionActivity t = open(TransitionActivity.class, intent(TransitionActivity.class));
        assertEquals(HomePageActivity.class.getName(), next(t).getComponent().getClassName());
        // The splash finishes once it hands over, so Back does not return to it.
        assertTrue(t.isFinishing());
    }

    @Test
    public void withoutAStoredUserItLeadsToRegistration() {
        // No login first, so there is no stored phone to log in with.
        TransitionActivity t = open(TransitionActivity.class, intent(TransitionActivity.class));
        assertEquals(RegisterActivity.class.getName(), next(t).getComponent().getClassName());
    }
}
