/*
 * Static string helpers: blank and empty checks, regex format tests, a width count that weighs
 * wide characters as two, an MD5 hex digest, small StringBuilder insert and append helpers, and a
 * check of a response code against "success".
 */
package com.norrilor.lecomcompnets.util;

import android.text.TextUtils;

import java.security.MessageDigest;

public class StringUtils {

	/**
	 * Null、空白字符串和字符串null 都返回true
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		// equals runs on the untrimmed text, so "null" counts as blank but " null " does not.
		return str == null || str.trim().length() == 0 || str.equals("null");
	}

	/**
	 * @param cs
	 *            要检查的字符串
	 * @return 如果为null或长度为0, 则返回 true
	 */
	public static boolean isEmpty(CharSequence cs) {
		// No trimming: " " has length 1 and is not empty; isBlank covers that case.
		return cs == null || cs.length() == 0;
	}

	/**
	 * 检查输入的字符串是不是数值
	 * 
	 * @param Str
	 * @return boolean
	 */
	public static boolean isNumber(String Str) {
		String regex = "^[0-9]+$";
		// A null argument throws NullPointerException; "" fails because + needs at least one
		// digit.
		return Str.matches(regex);
	}
	
	/**
	 * 检查输入的字符串是不是数字英文
	 * 
	 * @param Str
	 * @return boolean
	 */
	public static boolean isNumberOrChar(String Str) {
		String regex = "^[A-Za-z0-9]+$";
		return Str.matches(regex);
	}

	/**
	 * 验证手机号码
	 * 
	 * @param mobiles
	 */
	public static boolean isMobile(String mobiles) {
		// Accepts exactly 11 digits starting with 1; spaces, a leading + or a country code fail.
		String regex = "^[1][0-9]{10}$";
		return mobiles.matches(regex);
	}
	
	/**
	 * 验证中文名字
	 * 
	 * @param _string
	 * @return
	 */
	public static boolean isChinesName(String _string){
		String regex = "^([\u4e00-\u9fa5]{2,8})$";
		return _string.matches(regex);
	}

	
	/**
	 * 如果包含汉字，按照两个字节计算
	 * @param value
	 * @return
	 */
	public static int chinaLength(String value) {
        int l=value.length();  
        int j=0;  
        for(int i=0;i<l;i++){  
            String temp=value.substring(i, i+1);  
            if(temp.matches("[\u0391-\uFFE5]"))  
            {  
                j=j+2;  
            }else{  
                j=j+1;  
            }  
        }  
        return j;
	}

	/**
	 * MD5加密
	 * @param password
	 * @return
	 */
	public static String MD5(String password){
	    MessageDigest md5=null;
	    try{
	        md5=MessageDigest.getInstance("MD5");
	    }catch (Exception e){
	        System.out.println(e.toString());
	        e.printStackTrace();
	        return "";
	    }

	    char[] charArray=password.toCharArray();
	    byte[] byteArray=new byte[charArray.length];

	    for (int i=0;i<charArray.length;i++){
	        // Each char is cut to its low 8 bits, so the digest equals MD5 of the text's UTF-8
	        // bytes only when every char is below 0x80.
	        byteArray[i]=(byte)charArray[i];
	    }
	    byte[] md5Bytes=md5.digest(byteArray);
	    StringBuffer hexValue=new StringBuffer();
	    for (int i=0;i<md5Bytes.length;i++){
	        int val=((int)md5Bytes[i])&0xff;
	        // Pads bytes below 16 with a 0, e.g. 0x0a becomes "0a", so each byte gives two hex
	        // digits and the result has 32.
	        if(val<16){
	            hexValue.append("0");
	        }
	        hexValue.append(Integer.toHexString(val));
	    }
	    return hexValue.toString();
	}

	/**
	 * 字符串插入字符串
	 * @param pattern
	 * @param insert
	 * @param srcOffset
	 * @return
	 */
	public static StringBuilder insertString(String pattern, String insert, int srcOffset) {
		return insertString(new StringBuilder(pattern), insert, srcOffset);
	}

	/**
	 * @param stringBuilder
	 * @param insert
	 * @param srcOffset
	 * @return
	 */
	public static StringBuilder insertString(StringBuilder stringBuilder, String insert, int srcOffset) {
		// An offset equal to the length appends; a larger one leaves the text unchanged; a
		// negative one makes insert throw.
		if(srcOffset <= stringBuilder.length()) {
			stringBuilder.insert(srcOffset, insert);
		}
		return stringBuilder;
	}

	/**
	 * 拼接字符串
	 *
	 * @param string
	 * @return
	 */
	public static StringBuilder append(String... string) {
		return append(new StringBuilder(), string);
	}

	/**
	 * 拼接字符串
	 *
	 * @param stringBuilder
	 * @param string
	 * @return
	 */
	public static StringBuilder append(StringBuilder stringBuilder, String... string) {
		for (String s: string) {
			// A null element is appended as the text "null".
			stringBuilder.append(s);
		}
		return stringBuilder;
	}

	/**
	 * 判断是否是成功码
	 */
	public static boolean isSuccessCode(String code, String message) {
		if (!TextUtils.isEmpty(code)) {
			// Only the exact code "success" returns true; message is not read.
			if ("success".equals(code)) {
				return true;
			} else if (code.equals("noLogin")) {
				// noLogin 时不做处理
			}
		}
		return false;
	}
}
