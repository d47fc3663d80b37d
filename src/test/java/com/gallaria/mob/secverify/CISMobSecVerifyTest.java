/*
 * Robolectric tests that drive CISMobSecVerify through SecPure, the telecom account SDK and
 * PreKeyCache, with the SIM's line number set on the shadow TelephonyManager. The helpers capture
 * each callback result in an AtomicReference and read it straight after the call, so they depend
 * on the callback running before the call returns; an asynchronous answer would give null.
 */
package com.gallaria.mob.secverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gallaria.cisframework.APIError;
import com.gallaria.cisframework.APIResult;
import com.gallaria.cisframework.protocol.SMSProtocol;
import com.mob.secverify.SecPure;
import com.mob.secverify.pure.core.ope.ctcc.cache.PreKeyCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CISMobSecVerifyTest {
    /**
     * One hour, which matches the expiredTime of 3600 seconds in the SDK's pre-login answer.
     */
    private static final long LIFETIME_MS = 3600 * 1000L;

    private final CISMobSecVerify secVerify = new CISMobSecVerify();

    @Before
    public void setUp() {
        // Each test starts with a number; tests that need none override it afterwards, because the
        // pre-login reads the number on every call.
        setSimNumber("13812341234");
        SecPure.init(RuntimeEnvironment.getApplication(), "app-id", "app-key", "app-secret");
    }

    private void setSimNumber(String number) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    private APIResult<SMSProtocol.CISSMS_PreVerificationResult> preVerify() {
        AtomicReference<APIResult<SMSProtocol.CISSMS_PreVerificationResult>> result = new AtomicReference<>();
        secVerify.preVerify(result::set);
        return result.get();
    }

    private APIResult<SMSProtocol.CISSMSVerificationResult> verify() {
        AtomicReference<APIResult<SMSProtocol.CISSMSVerificationResult>> result = new AtomicReference<>();
        secVerify.verify(result::set);
        return result.get();
    }

    /**
     * Pulls the access code out of a cached pre-key, which holds the raw JSON pre-login answer.
     */
    private static String accessCode(String preKey) throws Exception {
        return new JSONObject(preKey).getJSONObject("data").getString("accessCode");
    }

    @Test
    public void preVerifyGivesMaskedNumberAndTelecomTerms() {
        APIResult<SMSProtocol.CISSMS_PreVerificationResult> result = preVerify();

        assertNull(result.getError());
        // The pre-login keeps the first three and last four digits, so 13812341234 becomes
        // 138****1234.
        assertEquals("138****1234", result.getData().securityPhone);
        assertEquals("CTCC", result.getData().service_operator);
        assertEquals("天翼账号服务与隐私协议", result.getData().privacyName);
        assertEquals("https://e.189.cn/sdk/agreement/detail.do?hidetop=true", result.getData().privacyUrl);
        assertEquals("天翼账号提供认证服务", result.getData().slogan);
    }

    @Test
    public void verifyUsesThePreVerifiedKeyOnceAndGivesTokenJson() throws Exception {
        preVerify();
        // Read before verify, because a successful verify clears the cached pre-key, as the last
        // assertion checks.
        String accessCode = accessCode(PreKeyCache.getPreKey());

        APIResult<SMSProtocol.CISSMSVerificationResult> result = verify();

        assertNull(result.getError());
        assertEquals(SMSProtocol.CISSMSRetCode.SUCCESS, result.getData().errcode);
        assertEquals("mobsecverify", result.getData().provider);
        assertEquals(SMSProtocol.CISSMSVerifyType.PhoneNumber, result.getData().usedType);
        JSONObject token = new JSONObject(result.getData().token);
        assertEquals("CTCC", token.getString("operator"));
        assertEquals(accessCode, token.getString("opToken"));
        // The token field is the access code, a colon and then an auth code, which must be
        // non-empty.
        String[] codes = token.getString("token").split(":");
        assertEquals(accessCode, codes[0]);
        assertTrue(codes[1].length() > 0);
        assertEquals("", PreKeyCache.getPreKey());
    }

    @Test
    public void phoneWithoutNumberGivesSendFailWithSdkDetail() {
        // With no number, the pre-login answers with result -1 and the msg that appears as the
        // detail in the expected message.
        setSimNumber(null);

        APIError preVerifyError = preVerify().getError();
        APIResult<SMSProtocol.CISSMSVerificationResult> verifyResult = verify();

        for (APIError error : new APIError[] {preVerifyError, verifyResult.getError()}) {
            assertEquals(SMSProtocol.CISSMSRetCode.ER_SMS_SEND_FAIL.getValue(), error.getCode());
            assertEquals(1001, error.getDetailCode());
            assertEquals("China Telecom access code not obtained (detail:no phone number on the SIM)", error.getMessage());
        }
        // Verify still returns data on failure, with errcode set to the send-fail code.
        assertEquals(SMSProtocol.CISSMSRetCode.ER_SMS_SEND_FAIL, verifyResult.getData().errcode);
        assertEquals("", PreKeyCache.getPreKey());
    }

    @Test
    public void loginAnswerWithoutDataGivesAccessTokenError() {
        // A cached pre-key that reports success but has no accessCode, stored with a fresh
        // timestamp so verify uses it instead of fetching a new one.
        PreKeyCache.setPreKey("{\"result\":0,\"data\":{\"expiredTime\":3600}}");
        PreKeyCache.setTimestamp(System.currentTimeMillis());

        APIError error = verify().getError();

        assertEquals(SMSProtocol.CISSMSRetCode.ER_SMS_SEND_FAIL.getValue(), error.getCode());
        assertEquals(1002, error.getDetailCode());
    }

    @Test
    public void cachedPreKeyIsReusedUntilItsLifetimeLessThirtySeconds() {
        preVerify();
        String preKey = PreKeyCache.getPreKey();

        // Lifetime minus 31 s has elapsed, leaving 31 s, which is above the 30 s margin, so the
        // cached key is reused.
        PreKeyCache.setTimestamp(System.currentTimeMillis() - LIFETIME_MS + 31 * 1000);
        preVerify();
        assertEquals(preKey, PreKeyCache.getPreKey());

        // Only 29 s remain, which is under the margin, so a new pre-login runs and its fresh
        // access code changes the key.
        PreKeyCache.setTimestamp(System.currentTimeMillis() - LIFETIME_MS + 29 * 1000);
        preVerify();
        assertNotEquals(preKey, PreKeyCache.getPreKey());
    }

    @Test
    public void verifyFetchesANewPreKeyWhenTheCachedOneExpired() throws Exception {
        preVerify();
        String accessCode = accessCode(PreKeyCache.getPreKey());
        // Stored one second past the full lifetime, so the key counts as expired.
        PreKeyCache.setTimestamp(System.currentTimeMillis() - LIFETIME_MS - 1000);

        String opToken = new JSONObject(verify().getData().token).getString("opToken");

        // Verify ran its own pre-login, so the operator token carries a new access code.
        assertNotEquals(accessCode, opToken);
    }
}
