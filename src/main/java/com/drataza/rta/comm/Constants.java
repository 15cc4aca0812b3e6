/*
 * Holds shared string keys. BUNDLE_KEY_NEED_INITIAL has the value "bundle" and Birthday is
 * lowercase; the rest equal their own names. The fields are static but not final, so any code can
 * reassign them.
 */
package com.drataza.rta.comm;

/**
 * 用于保存常量
 */
public class Constants {

    public static String BUNDLE_KEY_NEED_INITIAL = "bundle";
    public static String HeadUrl = "HeadUrl";
    public static String LoginName = "LoginName";
    public static String Tel = "Tel";
    public static String UserID = "UserID";
    public static String UserName = "UserName";
    public static String Sex = "Sex";
    public static String Birthday = "birthday";
    public static String AndroidVersion = "AndroidVersion";
    public static String AndroidPath = "AndroidPath";
}
