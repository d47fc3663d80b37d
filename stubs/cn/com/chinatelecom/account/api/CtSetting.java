// Stand-in for China Telecom's account SDK (a sign-in service, not rebuilt): pre-login settings.
package cn.com.chinatelecom.account.api;

public class CtSetting {
}
