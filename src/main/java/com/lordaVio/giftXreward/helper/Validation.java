/*
 * A static check that text holds at least one character that trim() keeps.
 */
package com.lordaVio.giftXreward.helper;

public class Validation {

    /**
     * False for null, empty or blank text.
     */
    public static boolean validateString(String text) {
        return text != null && text.trim().length() > 0;
    }
}
