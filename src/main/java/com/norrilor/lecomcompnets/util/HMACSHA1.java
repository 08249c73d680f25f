package com.norrilor.lecomcompnets.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA1 {

	private static final String MAC_NAME = "HmacSHA1";
	
	private static final String ENCODING = "UTF-8";

	/**
	 * 使用HMAC-SHA1签名方法对对encryptText进行签名
	 *
	 * @param encryptText 被签名的字符串
	 * @param encryptKey 密钥
	 * @return 返回Base64编码后的签名
	 * @throws Exception
	 */
	public static String HmacSHA1Encrypt(String encryptText,
			String encryptKey) throws Exception {
		byte[] data = encryptKey.getBytes(ENCODING);
		// 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
		SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
		// 生成一个指定 Mac 算法的 Mac 对象
		Mac mac = Mac.getInstance(MAC_NAME);
		// 用给定密钥初始化 Mac 对象
		mac.init(secretKey);
		byte[] text = encryptText.getBytes(ENCODING);
		// 完成 Mac 操作
		byte[] textFinal = mac.doFinal(text);
		String resultString = Base64.encodeToString(textFinal, Base64.DEFAULT);
		resultString = resultString.trim();
		return resultString;
	}
}
