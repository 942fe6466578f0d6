package com.pelnenex.tortatix.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Performs AES encryption and decryption to and from Base64 strings.</p>
 */
public final class AESCrypt {
    
    private static final String HASH_ALGORITHM = "SHA-256";
    private static final String CHARSET = "UTF-8";
    private static final String TAG = "AESCrypt";
    
    /**
     * ECB mode with PKCS7 padding
	 */
    public static final String AES_MODE = "AES/ECB/PKCS7Padding";
    private static String AES_NO_PADDING = "AES/ECB/NoPadding";
    
    // 16 bytes as 128 bits for iv key
    private static final byte[] ivBytes = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
            
    private AESCrypt() {
    }
    
    /**
     * Encode bytes as Base64 without line breaks
     */
    public static String base64Enc(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\\n",
                "");
    }
    /**
     * Decode a Base64 string
     */
    public static byte[] base64Dec(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
    /**
     * Generates SecretKeySpec for given password
     *
     * @param key
     *            password to generate spec for
     * @return SecretKeySpec
     */
    public static SecretKeySpec generateKey(String key) {
        if (key == null)
            key = "";
        StringBuffer sb = new StringBuffer(16);
        sb.append(key);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        byte[] b = null;
        try {
            b = sb.toString().getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec skeySpec = new SecretKeySpec(b, "AES");
        return skeySpec;
    }
    /**
     * Whether log is enabled or not, false means disabled
     */
    public static boolean DEBUG_LOG_ENABLED = false;
    /**
     * @return the encrypted message, as a base64 string
     * @throws GeneralSecurityException
     */
    public static String encrypt(String secureUtilityKey, String message)
            throws GeneralSecurityException {
        try {
            final SecretKeySpec key = generateKey(secureUtilityKey);
            String oldString = message;
            PalLog.d("old len=", oldString.length() + "");

            byte[] cipherText = encrypt(key, ivBytes, message.getBytes(CHARSET), false);
            PalLog.d("encrypt len=", cipherText.length + "");

            String encrypted = base64Enc(cipherText);
            return encrypted;
        } catch (UnsupportedEncodingException e) {
            if (DEBUG_LOG_ENABLED)
                PalLog.d(TAG, "UnsupportedEncodingException " + e.toString());
            throw new GeneralSecurityException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GeneralSecurityException(e);
        }
        
    }
    /**
     * @param base64EncodedCipherText
     *            the base64 encoded cipher text
     * @return message in plain text, or null if decryption fails
     * @throws GeneralSecurityException
     */
    public static String decrypt(String secureUtilityKey, String base64EncodedCipherText, boolean encryptWithoutPadding)
            throws GeneralSecurityException {
        try {
            final SecretKeySpec key = generateKey(secureUtilityKey);


            byte[] cipherByte = base64Dec(base64EncodedCipherText);

            byte[] decrypted = decrypt(key, ivBytes, cipherByte, encryptWithoutPadding);

            return new String(decrypted, CHARSET);
        } catch (UnsupportedEncodingException e) {
            if (DEBUG_LOG_ENABLED)
                PalLog.d(TAG, "UnsupportedEncodingException " + StackTrace2StringUtil.getStackMsg(e));
            throw new GeneralSecurityException(e);
        } catch (Exception e) {
            PalLog.d(TAG, "decrypt:exception: " + StackTrace2StringUtil.getStackMsg(e));
            return null;
        }
        
    }
    
    public static String decrypt(String secureUtilityKey, String base64EncodedCipherText)
            throws GeneralSecurityException {
       return decrypt(secureUtilityKey,base64EncodedCipherText,false);
        
    }
    /**
     * The decryption takes in the expected spec, the IV and the encrypted
     * message
     */
    public static byte[] decrypt(SecretKeySpec skeySpec, byte[] iv,
                                 byte[] encrypted, boolean encryptWithoutPadding) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance(encryptWithoutPadding?AES_NO_PADDING:AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }
    /**
     * The encryption takes in the expected spec, the IV and the message to
     * encrypt
     */
    public static byte[] encrypt(SecretKeySpec key, byte[] iv,
                                 byte[] message, boolean encryptWithoutPadding) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        final Cipher cipher = Cipher.getInstance(encryptWithoutPadding?AES_NO_PADDING:AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(message);
    }
}
