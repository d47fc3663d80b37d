// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): the pre-login callback.
package cn.com.chinatelecom.account.api;

public interface c_2 {
    void a(String result);
}
