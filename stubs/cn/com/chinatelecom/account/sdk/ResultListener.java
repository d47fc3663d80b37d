// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): the login's answer.
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String result);
}
