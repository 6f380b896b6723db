/*
 * Static string checks and cleanups with no shared state; several of them throw
 * NullPointerException on null input instead of returning false.
 */
package com.norsavio.twibid.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {


    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isEmptyOrNull(String value) {

        // The literal text "null" also counts as empty, while whitespace-only strings do not.
        return (value == null || value.equals("") || value
                .equals("null")) ? true : false;
    }

    /**
     * 是否是一个正确的手机号码
     * @return
     */
    public static boolean isMobileNumber(String str) {
        // Only the prefix and the length are checked: "13812345678" passes, while numbers starting
        // with 16 or 19 fail; null throws.
        if (str.startsWith("13") || str.startsWith("14") || str.startsWith("15")
                || str.startsWith("17") || str.startsWith("18")) {
            if (str.length() == 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉特殊字符
     * @param string
     * @return
     */
    public static String removeSpecialChars(String string) {
        // Keeps ASCII letters, digits and CJK characters in U+4E00 to U+9FA5; whitespace is
        // removed too, so trim has nothing left to do.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; // 定义一个正则表达式
        Pattern p = Pattern.compile(regEx); // 得到匹配模式
        Matcher m = p.matcher(string); // 使用模式匹配字符串s
        return m.replaceAll("").trim(); // 返回替换后的结果
    }
    
    /**
     * 长度是否为6位
     * @param str
     * @return
     */
    public static boolean isSixDigits(String str) {
    	// Counts characters, not digits, so "abcdef" also passes.
    	if (null != str && str.length() == 6) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * 密码长度6-16位
     * @param str
     * @return
     */
    public static boolean isPasswordLength(String str) {
    	// Accepts lengths 6 to 16 inclusive; null throws.
    	if (str.length() > 5 && str.length() < 17) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * 是否大于14个字
     * @param str
     * @return
     */
    public static boolean isLengthOver14(String str) {
    	if (str.length() > 14) {
    		return true;
    	}
    	return false;
    }
    
    public static String nullToEmpty(String str) {
    	if (str == null || str.equals("null")) {
    		return "";
    	}
    	
    	return str;
    }
}
