// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): keeps the app's context.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;

public class CtAuth {
    private static final CtAuth instance = new CtAuth();

    private Context context;

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
