/*
 * Runs both steps once with the SIM number 13812341234 and prints each APIResult as JSON; nothing
 * is asserted, so the run fails only on an exception.
 */
package com.gallaria.mob.secverify;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gallaria.cisframework.APIResult;
import com.google.gson.GsonBuilder;
import com.mob.secverify.SecPure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: plays the app on a phone with a SIM number, pre-verifies and verifies, and prints
 * each result. Run: mvn -q test -Dtest=SecVerifyExample
 */
@RunWith(RobolectricTestRunner.class)
public class SecVerifyExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13812341234");
        // Init comes after the number is set and before CISMobSecVerify is used, since its calls
        // go through SecPure's operator.
        SecPure.init(context, "example-app-id", "example-app-key", "example-app-secret");

        CISMobSecVerify secVerify = new CISMobSecVerify();
        secVerify.preVerify(result -> print("preVerify", result));
        secVerify.verify(result -> print("verify", result));
    }

    private static void print(String job, APIResult<?> result) {
        // HTML escaping is off so that characters such as = in the privacy URL print as they are,
        // rather than as unicode escapes.
        System.out.println(job + ": " + new GsonBuilder().disableHtmlEscaping().create().toJson(result));
    }
}
