/*
 * Encrypts and decrypts strings with AES in GCM mode under a named key held in the Android
 * Keystore, creating that key the first time the name is used. encrypt stores the IV the cipher
 * generated in front of the ciphertext and Base64-encodes the whole; decrypt splits those leading
 * bytes off again as the IV. Both go through getKey, so a value can only be read back with the
 * same keyName it was written with.
 */
package com.pelnenex.tortatix.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnenex.tortatix.utils.PalLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES加解密，密钥按名字保存在AndroidKeyStore中。
 * 加密结果为 base64(iv + 密文)；无法加密或解密时原样返回输入（解密明文时即返回明文本身）。
 */
public class AESUtils {

    private static final String TAG = "AESUtils";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt reads exactly this many leading bytes as the IV, so it must equal the length of the
     * IV that encrypt prepends.
     */
    private static final int IV_LENGTH = 12;
    /**
     * Tag length in bits: GCM appends 16 bytes to each ciphertext, e.g. 5 UTF-8 bytes of text give
     * 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
     */
    private static final int TAG_LENGTH = 128;

    public static String encrypt(String keyName, String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed, so the cipher generates a fresh one; getIV reads it back so it can
            // be stored with the data.
            cipher.init(Cipher.ENCRYPT_MODE, getKey(keyName));
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            PalLog.e(TAG, "encrypt:error=" + e);
            // A null plainText also ends here, failing on getBytes, so null comes back as null.
            return plainText;
        }
    }

    public static String decrypt(String keyName, String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return cipherText;
        }
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is taken from data[0..12) without copying it out first.
            cipher.init(Cipher.DECRYPT_MODE, getKey(keyName), new GCMParameterSpec(TAG_LENGTH, data, 0, IV_LENGTH));
            // Decrypts the bytes after the IV; GCM checks the tag, so a wrong key or altered data
            // throws, as do non-Base64 input and data shorter than the IV. Unlike encrypt, these
            // failures are not logged.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return cipherText;
        }
    }

    private static SecretKey getKey(String keyName) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // AndroidKeyStore must be loaded before aliases can be queried; it takes no stream or
        // password.
        keyStore.load(null);
        // Reusing an existing alias keeps values encrypted earlier readable; generating a new key
        // would orphan them.
        if (keyStore.containsAlias(keyName)) {
            return (SecretKey) keyStore.getKey(keyName, null);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key is limited to GCM without padding, matching TRANSFORMATION; generateKey also
        // stores it under keyName.
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }
}
