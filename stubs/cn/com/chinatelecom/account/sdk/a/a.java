// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): the one-click login,
// answering with the pre-key's access code and a fresh auth code.
package cn.com.chinatelecom.account.sdk.a;

import android.content.Context;
import android.widget.TextView;

import cn.com.chinatelecom.account.sdk.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class a {
    private static final a instance = new a();

    private Object authPageConfig;
    private ResultListener listener;

    public static a a() {
        return instance;
    }

    public void a(Context context, boolean option, Object authPageConfig) {
        this.authPageConfig = authPageConfig;
    }

    public void a(ResultListener listener) {
        this.listener = listener;
    }

    public void a(Context context, String preKey, TextView textView) {
        String accessCode;
        try {
            accessCode = new JSONObject(preKey).getJSONObject("data").getString("accessCode");
        } catch (JSONException e) {
            listener.onResult("{\"result\":-1,\"msg\":\"pre-key unreadable\"}");
            return;
        }
        listener.onResult("{\"result\":0,\"msg\":\"success\",\"data\":{\"accessCode\":\"" + accessCode
                + "\",\"authCode\":\"" + UUID.randomUUID() + "\"}}");
    }
}
