/*
 * Two byte helpers: an MD5 hex digest of a string's UTF-8 bytes, and a four-byte big-endian
 * decode.
 */
package com.example.administrator.bangya.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DES {

    //32 位小写的 md5
    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // %02x pads each byte to two digits, so 5 prints "05" and the result always has 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    //4 个字节转 int, 高位在前
    public static int byteToInt2(byte[] b) {
        // Example: {0, 0, 1, 2} gives 258. b needs at least four bytes, and any bytes after the
        // fourth are ignored.
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }
}
