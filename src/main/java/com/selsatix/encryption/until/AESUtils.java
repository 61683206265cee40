/*
 * Encrypts and decrypts UTF-8 strings with AES-GCM, carrying keys and ciphertext as Base64 text;
 * every call builds a fresh Cipher, so no cipher state is shared.
 */
package com.selsatix.encryption.until;

import java.util.Base64;

import javax.crypto.*;
import javax.crypto.spec.*;

public class AESUtils {
	public static String generateKey() throws Exception {
		return Base64.getEncoder().encodeToString(KeyGenerator.getInstance("AES").generateKey().getEncoded());
	}

	public static String encryptData(String key, String data) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8")));
	}

	public static String decryptData(String key, String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The decoded key must be 16, 24 or 32 bytes or init throws; the 128-bit tag makes the
		// ciphertext 16 bytes longer than the input.
		cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new GCMParameterSpec(128, new byte[12]));
		return cipher;
	}
}
