package com.biz.bizandroidframe.until.encode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * key 加解密的类
 */
public class FkeyEncode {

    /**
     * 代号存放数组和以代号为key的 HashMap
     */
    private final String[] mCodeList ={"W", "8", "X", "a", "6",
                                       "c", "R", "S", "1", "e",
                                       "f", "/", "g", "V", "i",
                                       "M", "j", "D", "k", "l",
                                       "m", "n", "o", "p", "2",
                                       "I", "q", "r", "s", "t",
                                       "u", "v", ".", "w", "3",
                                       "x", "y", "A", "z", "Z",
                                       "B", "C", "E", "5", "F",
                                       "4", "G", "H", "L", "b",
                                       "7", "J", "K", "0", ":",
                                       "N", "d", "O", "P", "Q",
                                       "T", "U", "Y", "h", "9"};

    /**
     * Reverse lookup from one-character string to its index in mCodeList; a symbol listed twice
     * would keep only its last index and break the round trip.
     */
    private HashMap<String, Integer> mCodeMap;

    /**
     * 构造函数 进行 HashMap 的初始化
     */
    public FkeyEncode() {
        mCodeMap = new HashMap<>();
        // Must run before encode or decode, since both rely on containsKey and get against this
        // map.
        for (int i = 0; i < mCodeList.length; i++) {
            mCodeMap.put(mCodeList[i], i);
        }
    }

    /**
     * 对传入的 String 进行移位改变，然后进行 utf-8 的 encode 操作
     * @param str 移位之前的 str
     * @return utf-8 encode 的 str
     */
    public String encode(String str) {
        String strEncode = null;
        // Null and empty input both give null rather than an empty string.
        if (str == null || str.equals("")) {
            return strEncode;
        }

        StringBuilder strBuff = new StringBuilder();
        int listLength = mCodeList.length;
        int valueOfChar, indexOfChar;
        String tempStr;
        for (int i = 0; i < str.length(); i++) {
            // Works one UTF-16 char at a time, so the position i is a char index.
            tempStr = str.substring(i ,i + 1);
            // 如果当前的这个 char，不是待编码的字符，不做替换，直接加入结果字符串
            if (mCodeMap.containsKey(tempStr)) {
                valueOfChar = mCodeMap.get(tempStr);
                // The shift is the character's position, so repeated characters encode
                // differently; e.g. "a" (index 3) at position 70 gives 73, which wraps to 8, i.e.
                // "1".
                indexOfChar = i + valueOfChar;
                // Subtracts the alphabet length until the index is back in range, because i +
                // value can exceed 64 by any amount on long input.
                while (indexOfChar >= listLength) {
                    indexOfChar -= listLength;
                }
                strBuff.append(mCodeList[indexOfChar]);
            } else {
                // Skipped characters keep their place, so decode sees the same positions and
                // shifts the others back correctly.
                strBuff.append(tempStr);
            }
        }

        try {
            // URL-encoding escapes symbols such as "/" and ":" from the alphabet, and turns a
            // space into "+".
            strEncode = URLEncoder.encode(strBuff.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the charset is rejected, the shifted text is returned without URL-encoding.
            strEncode = strBuff.toString();
        }

        return strEncode;
    }

    /**
     * 对传入的 encode 字符串进行 utf-8 的 decode ，对 decode 之后的字符串进行移位运算
     * @param strEncode 待解密的字符串
     * @return 已经解码的字符串
     */
    public String decode(String strEncode) {
        if (strEncode == null || strEncode.equals("")) {
            return null;
        }

        String strTemp;
        try {
            // Must run before the unshift, since the positions used below are those of the shifted
            // text, not of the escaped form.
            strTemp = URLDecoder.decode(strEncode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            strTemp = strEncode;
        }

        StringBuilder sb = new StringBuilder();
        int listLength = mCodeList.length;
        int valueOfChar, indexOfChar;
        String tempStr;
        for (int i = 0; i < strTemp.length(); i++) {
            // 获取解密前该位置的字符值
            tempStr = strTemp.substring(i, i + 1);
            // 如果当前的这个 char，不是待解码的字符，不做替换，直接加入结果字符串
            if (mCodeMap.containsKey(tempStr)) {
                valueOfChar = mCodeMap.get(tempStr);
                // 之前加密的时候进行了 +i 的操作，所以解码的时候要进行 -i 的操作
                indexOfChar = valueOfChar - i;
                // Adds the alphabet length until non-negative, undoing encode's wrap; e.g. "6"
                // (index 4) at position 1 gives 3, i.e. "a".
                while (indexOfChar < 0) {
                    indexOfChar += listLength;
                }
                sb.append(mCodeList[indexOfChar]);
            } else {
                sb.append(tempStr);
            }
        }
        // Unlike encode, a successful decode never yields null, only an input that is null or
        // empty does.
        return sb.toString();
    }
}
