/*
 * Feeds InputValidator's user name, password and ID-card checks one or two accepted samples and
 * several rejected ones, each picked just outside a length limit or with a disallowed character.
 */
package com.tortenex.gamecenter.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The registration rules: user name, password and ID-card number. */
public class InputValidatorTest {

    @Test
    public void usernameStartsWithALetterAndHasSixToSixteenWordCharacters() {
        assertTrue(InputValidator.isValidUsername("player1"));
        assertFalse(InputValidator.isValidUsername("1player"));
        // Three characters, below the six-character minimum; the next sample has seventeen, one
        // above sixteen.
        assertFalse(InputValidator.isValidUsername("abc"));
        assertFalse(InputValidator.isValidUsername("a2345678901234567"));
        assertFalse(InputValidator.isValidUsername(""));
    }

    @Test
    public void passwordHasEightToTwelveCharactersWithoutChinese() {
        assertTrue(InputValidator.isValidPassword("secret12"));
        assertFalse(InputValidator.isValidPassword("short"));
        // Eight characters, so only the Chinese script can reject it; the next sample fails on
        // length alone, having thirteen.
        assertFalse(InputValidator.isValidPassword("密码密码密码密码"));
        assertFalse(InputValidator.isValidPassword("thirteen_char"));
    }

    @Test
    public void idCardHasFifteenToEighteenDigitsOrX() {
        assertTrue(InputValidator.isValidIdCard("11010519491231002X"));
        // Fifteen digits is the shortest accepted form; the last sample keeps eighteen characters
        // but ends in A instead of X.
        assertTrue(InputValidator.isValidIdCard("110105491231002"));
        assertFalse(InputValidator.isValidIdCard("1101054912"));
        assertFalse(InputValidator.isValidIdCard("11010519491231002A"));
    }
}
