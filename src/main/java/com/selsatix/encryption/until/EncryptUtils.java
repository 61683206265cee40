/*
 * Wraps data in an AES-then-RSA envelope and unwraps it again. exeEncrypt returns the wrapped key
 * and ciphertext under the two constant names, and both decrypt methods read those same names from
 * request parameters or a JSON object. Any exception becomes a fixed message rather than being
 * thrown.
 */
package com.selsatix.encryption.until;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class EncryptUtils {
	/**
	 * These names pair encrypt output with decrypt input, so renaming one side breaks the other.
	 */
	public static final String ENCRYPTKEY = "encryptKey";
	public static final String ENCRYPTTEXT = "encryptText";
	
	// Encrypts the data with a fresh AES key, then wraps both the key and the AES ciphertext with RSA
	public static Map<String,String> exeEncrypt(String data){
		Map<String,String> map = new HashMap<String,String>();
		try {
			String key = AESUtils.generateKey();
			String aestext = AESUtils.encryptData(key, data);
			String encryptKey = RSAUtils.encryptByPublicKey(key);
			String encryptText = RSAUtils.encryptByPublicKey(aestext);
			// Both puts run only after every encryption step succeeds, so the map holds either
			// both entries or only the error pair.
			map.put(ENCRYPTKEY, encryptKey);
			map.put(ENCRYPTTEXT, encryptText);
		} catch (Exception e) {
			map.put("errcode", "-1");
			map.put("errmsg", "加密消息失败");
		}
		return map;
	}
	
	public static String exeDecrypt(HttpServletRequest request){
		String receiveMsg = "";
		try {
			String enCryptKey = request.getParameter(ENCRYPTKEY);
			String enCryptText = request.getParameter(ENCRYPTTEXT);
			// Both values are RSA-unwrapped first, because the AES step needs the plain key and
			// the raw AES text.
			String key = RSAUtils.decryptByPrivateKey(enCryptKey);
			String text = RSAUtils.decryptByPrivateKey(enCryptText);
			receiveMsg = AESUtils.decryptData(key, text);
		} catch (Exception e) {
			// The failure text is returned in place of plaintext.
			receiveMsg = "加密信息失败";
		}
		return receiveMsg;
	}
	
	public static String exeSynchronizaDecrypt(String jsonstr){
		String text = "";
		try {
			// Malformed JSON throws here, and the catch below turns that into the failure text.
			JSONObject jsonObject = JSON.parseObject(jsonstr);
			String encryptKey = jsonObject.getString(ENCRYPTKEY);
			String encryptText = jsonObject.getString(ENCRYPTTEXT);
			String key = RSAUtils.decryptByPrivateKey(encryptKey);
			String aestext = RSAUtils.decryptByPrivateKey(encryptText);
			text = AESUtils.decryptData(key, aestext);
		} catch (Exception e) {
			text = "解密信息失败";
		}
		return text;
	}
}
