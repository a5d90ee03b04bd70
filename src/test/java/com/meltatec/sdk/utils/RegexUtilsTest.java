/*
 * Checks RegexUtils validators with one accepted input and near misses for each rule: emails, 18-
 * and 15-character ID numbers, mobile numbers and password length.
 */
package com.meltatec.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {
    @Test
    public void emails() {
        assertTrue(RegexUtils.checkEmail("player.one+x@mail.example.com"));
        // A missing domain, a missing "@" and null are all rejected, with null returning false
        // rather than throwing.
        assertFalse(RegexUtils.checkEmail("player@"));
        assertFalse(RegexUtils.checkEmail("no-at.example.com"));
        assertFalse(RegexUtils.checkEmail(null));
    }

    @Test
    public void idCards() {
        assertTrue(RegexUtils.isIDCard18("110101199003071233"));
        assertTrue(RegexUtils.isIDCard18("11010120150307123X"));
        // Each rejected ID number differs from the accepted one either in a single digit or by
        // being one character short, for example 17 characters instead of 18.
        assertFalse(RegexUtils.isIDCard18("110101199013071233"));
        assertFalse(RegexUtils.isIDCard18("11010119900307123"));
        assertTrue(RegexUtils.isIDCard15("110101900307123"));
        assertFalse(RegexUtils.isIDCard15("110101901307123"));
        assertFalse(RegexUtils.isIDCard15("11010190030712"));
    }

    @Test
    public void phonesAndPasswords() {
        assertTrue(RegexUtils.isMobileSimple("13800138000"));
        // Mobile numbers are rejected when they do not start with 1 or when they have 10 digits
        // instead of 11.
        assertFalse(RegexUtils.isMobileSimple("23800138000"));
        assertFalse(RegexUtils.isMobileSimple("1380013800"));
        // Passwords of length 6 pass, while lengths 5 and 21 fail.
        assertTrue(RegexUtils.checkPasswdLength("123456"));
        assertFalse(RegexUtils.checkPasswdLength("12345"));
        assertFalse(RegexUtils.checkPasswdLength("123456789012345678901"));
    }
}
