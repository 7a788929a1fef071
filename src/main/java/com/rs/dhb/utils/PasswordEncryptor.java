/*
 * Turns a login password into a salted, doubly hashed hex string, so the same password gives a
 * different result for each key.
 */
package com.rs.dhb.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 登录密码加密：md5(md5(密码) + 登录密钥)，小写十六进制。
 */
public class PasswordEncryptor {

    public static String encrypt(String password, String key) {
        // A null key counts as empty, so the result is then md5 of the inner hex hash alone.
        return md5(md5(password) + (key == null ? "" : key));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking keeps each byte in 0..255 and %02x pads it to two digits, so the 16-byte
                // digest always becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
