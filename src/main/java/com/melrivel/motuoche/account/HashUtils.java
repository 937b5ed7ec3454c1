package com.melrivel.motuoche.account;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** Hashes for sign-in: the stored password, the SMS CheckSum and the one-tap check signature. */
public class HashUtils {

    private static String hex(String algorithm, String content) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero, so the output always has two characters per
                // byte: 32 for MD5, 40 for SHA-1.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5 and SHA-1, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** MD5, upper-case hex: the password the backend keeps. */
    public static String md5Uppercase(String content) {
        return hex("MD5", content).toUpperCase();
    }

    /** SHA1 of a + b + c, lower-case hex: the SMS service's CheckSum of secret, nonce and time. */
    public static String sha1Concat(String a, String b, String c) {
        return hex("SHA-1", a + b + c);
    }

    /** Keys in ascending order, each key followed by its value, then the secret key; MD5 hex. */
    public static String buildSignature(String secretKey, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys, so the caller's map order doesn't matter; e.g. {b=2, a=1} with
        // secret s hashes "a1b2s".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // A null value adds only its key.
            sb.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
        }
        sb.append(secretKey);
        return hex("MD5", sb.toString());
    }
}
