/*
 * Builds a request signature by hashing the content with MD5 three times, appending a different
 * salt before each round. Each salt comes from a string resource with one character replaced, plus
 * the same literal suffix. md5Hex produces 32 lowercase hex characters.
 */
package com.melrivel.motuoche.account;

import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    /**
     * Returns null only if the runtime lacks MD5.
     */
    private static String md5Hex(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashBytes = digest.digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte hashByte : hashBytes) {
                // Java bytes are signed, so negative values are shifted into 0..255; for example
                // -1 becomes 255, which gives "ff".
                int value = hashByte;
                if (value < 0) {
                    value += 256;
                }
                // Pads single-digit values to two characters, so 10 gives "0a" rather than "a" and
                // the result is always 32 characters.
                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Three rounds of MD5, each with its own salt appended
    public static String sign(String content) {
        // Rounds nest from the inside out: (content + first salt), then that digest + second salt,
        // then that digest + third salt. Changing the order or any salt changes the signature.
        return md5Hex(md5Hex(md5Hex(content + firstSalt()) + secondSalt()) + thirdSalt());
    }

    private static String firstSalt() {
        // First salt: resource s with each '@' turned into '%', plus the suffix.
        return App.getInstance().getString(R.string.s).replace("@", "%") + "YOUR_APP_ID";
    }

    private static String secondSalt() {
        // Second salt: resource se with each '%' turned into '&', plus the suffix.
        return App.getInstance().getString(R.string.se).replace("%", "&") + "YOUR_APP_ID";
    }

    private static String thirdSalt() {
        // Third salt: resource si with each '%' turned into '#', plus the suffix.
        return App.getInstance().getString(R.string.si).replace("%", "#") + "YOUR_APP_ID";
    }
}
