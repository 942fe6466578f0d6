/*
 * Encrypts a string with an RSA public key supplied as Base64 text and returns the ciphertext as
 * single-line Base64. The key text is decoded, parsed as an X.509 key spec into a public key, and
 * used to set up a PKCS#1-padded RSA cipher. Any failure along the way gives a null result instead
 * of an exception reaching the caller.
 */
package com.pelnenex.tortatix.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSACodeHelper {
	
	private static final String TAG = "RSACodeHelper";
	
	/**
	 * This is the transformation passed to Cipher.getInstance; the "None" mode means each call
	 * encrypts a single RSA block.
	 */
	private static String RSA_JAVA = "RSA/None/PKCS1Padding";
	
	public static byte[] base64Dec(String data) 
	{
		return  Base64.decode(data, Base64.DEFAULT);
	}
	
	public static String base64Enc(byte[] data) 
	{
		// Base64.DEFAULT inserts line breaks, so they are removed to give one continuous line.
		return Base64.encodeToString(data,Base64.DEFAULT).replaceAll("\\n", "");
	}
	
	public static PublicKey getPublicKey(String pubkeyValue) throws NoSuchAlgorithmException, InvalidKeySpecException {
		byte[] pubkeyKeyData = base64Dec(pubkeyValue);
		X509EncodedKeySpec pubKS = new X509EncodedKeySpec(pubkeyKeyData);
		KeyFactory keyFactory=KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(pubKS);
	}
	
	/**
	 * Encryption happens in one doFinal call, so the content bytes must fit one block. With PKCS#1
	 * padding that is the key size in bytes minus 11, for example 117 bytes for a 1024-bit key.
	 * The bytes come from the platform default charset. The named exceptions are logged and return
	 * null. Others, such as a bad key spec, a non-RSA key or null content, fall to the last catch
	 * and also return null.
	 */
	public static String encrypt(String content,String pubkeyValue)
	{
		String ret = null;
		try{
			Cipher cipher;
			cipher = Cipher.getInstance(RSA_JAVA);
			byte[] contentData = content.getBytes();
			RSAPublicKey key = (RSAPublicKey) getPublicKey(pubkeyValue);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] cipthertext = cipher.doFinal(contentData);
			ret = base64Enc(cipthertext);
		}catch (IllegalBlockSizeException e1) {
			PalLog.e(TAG, "encrypt:" + StackTrace2StringUtil.getStackMsg(e1));
		} catch (InvalidKeyException e2) {
			PalLog.e(TAG, "encrypt:" + StackTrace2StringUtil.getStackMsg(e2));
		}catch (BadPaddingException e3) {
			PalLog.e(TAG, "encrypt:" + StackTrace2StringUtil.getStackMsg(e3));
		} catch (NoSuchAlgorithmException e) {
			PalLog.e(TAG, "encrypt:" + StackTrace2StringUtil.getStackMsg(e));
		} catch (NoSuchPaddingException e) {
			PalLog.e(TAG, "encrypt:" + StackTrace2StringUtil.getStackMsg(e));
		}catch (Throwable t) {
			
		}
		
		return ret;
	}

	
}
