// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): the pre-login, answered
// from the phone's own SIM number with a fresh access code.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.chinatelecom.account.sdk.CtAuth;

import java.util.UUID;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(CtSetting setting, c_2 callback) {
        Context context = CtAuth.getInstance().getContext();
        String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (TextUtils.isEmpty(number)) {
            callback.a("{\"result\":-1,\"msg\":\"no phone number on the SIM\"}");
            return;
        }
        String masked = number.substring(0, 3) + "****" + number.substring(number.length() - 4);
        callback.a("{\"result\":0,\"msg\":\"success\",\"data\":{\"accessCode\":\"" + UUID.randomUUID()
                + "\",\"number\":\"" + masked + "\",\"expiredTime\":3600}}");
    }
}
