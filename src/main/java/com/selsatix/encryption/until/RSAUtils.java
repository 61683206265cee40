/*
 * Encrypts and decrypts UTF-8 strings with RSA-OAEP under one 2048-bit key pair made on first use
 * and kept statically, so ciphertext only decrypts in the same JVM; doFinal splits long input into
 * blocks.
 */
package com.selsatix.encryption.until;

import java.io.ByteArrayOutputStream;
import java.security.*;
import java.util.Base64;

import javax.crypto.*;

public class RSAUtils {
	private static KeyPair keyPair;

	/**
	 * Synchronized so that concurrent first calls create only one key pair.
	 */
	private static synchronized KeyPair keyPair() throws Exception {
		if (keyPair == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			keyPair = generator.generateKeyPair();
		}
		return keyPair;
	}

	public static String encryptByPublicKey(String data) throws Exception {
		// 214 = 256 - 2*20 - 2 is the OAEP SHA-1 plaintext limit for a 256-byte key; for example,
		// 500 bytes become blocks of 214, 214 and 72 and yield 768 output bytes.
		return Base64.getEncoder().encodeToString(doFinal(Cipher.ENCRYPT_MODE, keyPair().getPublic(), data.getBytes("UTF-8"), 214));
	}

	public static String decryptByPrivateKey(String text) throws Exception {
		// Every encrypted block is 256 bytes, so 256-byte chunks line up with them.
		return new String(doFinal(Cipher.DECRYPT_MODE, keyPair().getPrivate(), Base64.getDecoder().decode(text), 256), "UTF-8");
	}

	private static byte[] doFinal(int mode, Key key, byte[] data, int block) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}
}
