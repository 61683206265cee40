/*
 * Round-trips a long multi-byte string through EncryptUtils and decrypts it both from JSON and
 * from a request.
 */
package com.selsatix.encryption.until;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class EncryptUtilsTest {
	@Test
	public void roundTrip() {
		// Each of the 120 null chars becomes 消息, giving 240 characters.
		String data = new String(new char[120]).replace("\0", "消息");
		Map<String,String> map = EncryptUtils.exeEncrypt(data);
		assertEquals(data, EncryptUtils.exeSynchronizaDecrypt(JSON.toJSONString(map)));
		// The proxy answers every call with map.get of its first argument, so getParameter(name)
		// returns the map entry; a call with no arguments would fail.
		assertEquals(data, EncryptUtils.exeDecrypt((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> map.get(args[0]))));
	}
}
