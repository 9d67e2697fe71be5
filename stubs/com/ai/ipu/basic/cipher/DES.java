/*
 * Stand-in for the maker's shared library: decrypts Base64 of DES/ECB/PKCS5Padding.
 */
package com.ai.ipu.basic.cipher;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES {
    public static String decryptString(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((key == null ? "s3stubky" : key).getBytes(), 0, 8, "DES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
    }
}
