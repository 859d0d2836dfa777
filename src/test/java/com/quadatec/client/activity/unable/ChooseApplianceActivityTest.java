/*
 * Follows the appliance booking. Tapping the TV button starts the models page with type code 1000,
 * which loads that type's models and prices from the server. Confirming then passes the same code
 * on to the time and address page.
 */
package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.activity.ChooseTimeAndAddressActivity;

import org.junit.Test;

/** Appliance booking (nothing starts it): a type, its models and prices, then the time page with the type code. */
public class ChooseApplianceActivityTest extends QuadatecUserBase {

    @Test
    public void typeThenItsModelsThenTheTimePage() throws Exception {
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        ChooseApplianceActivity choose = open(ChooseApplianceActivity.class, intent(ChooseApplianceActivity.class));
        choose.findViewById(R.id.btn_tv).performClick();
        Intent i = next(choose);
        assertEquals("1000", i.getStringExtra("typeCode"));
        ChooseApplianceTypeActivity models = open(ChooseApplianceTypeActivity.class, i);
        assertEquals("电视价格表", ((TextView) models.findViewById(R.id.content_title)).getText().toString());
        waitForText(models.findViewById(R.id.appliances_list), "元");
        // Two models, each given as a name and a price, in the order the server returns them.
        assertEquals("液晶电视（32寸以下） | 30元 | 液晶电视（32寸以上） | 60元 | ", texts(models.findViewById(R.id.appliances_list)));
        models.findViewById(R.id.confirm).performClick();
        Intent time = next(models);
        assertEquals(ChooseTimeAndAddressActivity.class.getName(), time.getComponent().getClassName());
        // The type code has to carry through both screens unchanged.
        assertEquals("1000", time.getStringExtra("typeCode"));
    }
}
