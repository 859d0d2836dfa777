package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ChooseTimeAndAddressTest extends QuadatecUserBase {

    @Test
    public void explore() throws Exception {
        saveSession("6D8A3F4B5E7A4D9C1B0A8F7E6D5C4B32", "13800000005", "user123", "N", "N", "", "");
        Activity a = open(ChooseTimeAndAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChooseTimeAndAddressActivity.class).putExtra("typeCode", "9999"));
        View v = a.getWindow().getDecorView();
        waitForText(v, "【");
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        System.out.println("TEXTS " + texts(v));
        System.out.println("DIALOG " + (ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        int[] ids = {R.id.today_one, R.id.today_two, R.id.today_three, R.id.tomorrow_one, R.id.tomorrow_two, R.id.tomorrow_three, R.id.after_tomorrow_one, R.id.after_tomorrow_two, R.id.after_tomorrow_three, R.id.after_after_tomorrow_one, R.id.after_after_tomorrow_two, R.id.after_after_tomorrow_three};
        for (int id : ids) {
            android.widget.RadioButton b = (android.widget.RadioButton) a.findViewById(id);
            System.out.println("RB " + b.getText() + " en=" + b.isEnabled() + " ch=" + b.isChecked() + " vis=" + ((View) b.getParent()).getVisibility());
        }
        System.out.println("IMG " + ((android.widget.ImageView) a.findViewById(R.id.after_tomorrow_image)).getDrawable());
        a.findViewById(R.id.confirm).performClick();
        Intent n = next(a);
        System.out.println("NEXT " + n.getComponent() + " " + n.getExtras());
    }
}
