/*
 * Checks ValidatorUtils' input rules through accepted and rejected samples. Phone numbers and
 * passwords show a toast naming the problem whenever they fail, while the identity number check
 * returns its verdict without any toast. ShadowToast's latest text tells which message a rejection
 * produced.
 */
package com.ixvera.MiSchoolIpad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValidatorUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneIs11DigitsStartingWith1() {
        assertTrue(ValidatorUtils.checkPhone("13800000001", context));
        // Empty input gets its own message, different from the format message used for the
        // malformed samples below.
        assertFalse(ValidatorUtils.checkPhone("", context));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Rejected samples: ten digits, twelve digits, a leading 2, and a letter in the last
        // place; each shows the same format message.
        for (String bad : new String[]{"1380000000", "138000000012", "23800000001", "1380000000a"}) {
            assertFalse(bad, ValidatorUtils.checkPhone(bad, context));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pwdIs6To16LettersOrDigitsAndBothMustMatch() {
        // Accepted bounds: six characters at the lower end and sixteen mixed letters and digits at
        // the upper end.
        assertTrue(ValidatorUtils.checkPwd("a12345", context));
        assertTrue(ValidatorUtils.checkPwd("Abcdef0123456789", context));
        assertFalse(ValidatorUtils.checkPwd("", context));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Rejected samples: five characters, seventeen characters, and seven characters ending in
        // a punctuation mark.
        for (String bad : new String[]{"a1234", "Abcdef01234567890", "a12345!"}) {
            assertFalse(bad, ValidatorUtils.checkPwd(bad, context));
            assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        }

        // Equal strings pass; strings that differ by one trailing character fail with the mismatch
        // message.
        assertTrue(ValidatorUtils.checkPwdEquals("a123456", "a123456", context));
        assertFalse(ValidatorUtils.checkPwdEquals("a123456", "a1234567", context));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userIdIs18CharsWithValidChecksumAndNoToast() {
        // An X check character is accepted in either upper or lower case.
        assertTrue(ValidatorUtils.checkUserId("11010519491231002X"));
        assertTrue(ValidatorUtils.checkUserId("11010519491231002x"));
        assertTrue(ValidatorUtils.checkUserId("440300199001011238"));
        assertFalse(ValidatorUtils.checkUserId("440300199001011239")); // wrong checksum
        assertFalse(ValidatorUtils.checkUserId("11010519491231002"));  // 17 chars
        assertFalse(ValidatorUtils.checkUserId("1101051949123100X2"));  // X not last
        assertFalse(ValidatorUtils.checkUserId(""));
        // None of the calls above, valid or not, showed a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
