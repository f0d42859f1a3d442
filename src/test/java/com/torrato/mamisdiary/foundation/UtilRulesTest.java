package com.torrato.mamisdiary.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrato.mamisdiary.AppTest;

import org.junit.Test;

import foundation.util.ArithUtil;
import foundation.util.PhoneUtils;

/**
 * Sign-up, sign-in and addresses refuse a phone that is not 11 digits starting with 1; cart and
 * payment totals add prices exactly.
 */
public class UtilRulesTest extends AppTest {

    @Test
    public void onlyElevenDigitNumbersStartingWithOneAreMobile() {
        assertTrue(PhoneUtils.isMobileNO("13800138000"));
        assertFalse(PhoneUtils.isMobileNO("1380013800"));
        assertFalse(PhoneUtils.isMobileNO("138001380001"));
        assertFalse(PhoneUtils.isMobileNO("23800138000"));
        assertFalse(PhoneUtils.isMobileNO("1380013800a"));
        assertFalse(PhoneUtils.isMobileNO(""));
    }

    @Test
    public void pricesAddAndSubtractExactly() {
        assertEquals("44.8", String.valueOf(ArithUtil.add(39.8, 5.0)));
        assertEquals("0.3", String.valueOf(ArithUtil.add(0.1, 0.2)));
        assertEquals("9.9", String.valueOf(ArithUtil.sub(19.9, 10.0)));
    }
}
