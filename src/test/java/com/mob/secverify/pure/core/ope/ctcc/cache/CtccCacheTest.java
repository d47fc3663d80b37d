/*
 * Robolectric tests for PreKeyCache's storage rules and for HexUtils' conversion between bytes and
 * hex text.
 */
package com.mob.secverify.pure.core.ope.ctcc.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mob.secverify.SecPure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CtccCacheTest {
    @Test
    public void preKeyCacheRemovesOnEmptyAndReadsMissingAsEmptyAndZero() {
        // Init comes first so that SecPure has a context; with nothing stored, the key reads as an
        // empty string and the timestamp as 0.
        SecPure.init(RuntimeEnvironment.getApplication(), "app-id", "app-key", "app-secret");
        assertEquals("", PreKeyCache.getPreKey());
        assertEquals(0L, PreKeyCache.getTimestamp());

        // Setting either an empty string or null after a real value must clear it back to the
        // empty string.
        for (String empty : new String[] {"", null}) {
            PreKeyCache.setPreKey("{\"result\":0}");
            PreKeyCache.setPreKey(empty);
            assertEquals("", PreKeyCache.getPreKey());
        }
        PreKeyCache.setTimestamp(42L);
        assertEquals(42L, PreKeyCache.getTimestamp());
        PreKeyCache.setTimestamp(0L);
        assertEquals(0L, PreKeyCache.getTimestamp());
    }

    @Test
    public void hexRoundTripsAllBytesAndHandlesEdgeInput() {
        // Covers zero and the largest positive byte, plus 128 and 255, which wrap to negative
        // bytes, to catch sign-extension errors.
        byte[] bytes = {0, 15, 127, (byte) 128, (byte) 255};
        assertEquals("000F7F80FF", HexUtils.toHex(bytes));
        assertArrayEquals(bytes, HexUtils.fromHex("000F7F80FF"));
        assertArrayEquals(bytes, HexUtils.fromHex("000f7f80ff"));

        // A null or empty array gives an empty string, while null text gives null.
        assertEquals("", HexUtils.toHex(null));
        assertEquals("", HexUtils.toHex(new byte[0]));
        assertNull(HexUtils.fromHex(null));
        // Odd-length input drops the unpaired last digit, so ABC gives the single byte AB.
        assertArrayEquals(new byte[] {(byte) 0xAB}, HexUtils.fromHex("ABC"));
    }
}
