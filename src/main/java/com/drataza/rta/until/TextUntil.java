package com.drataza.rta.until;

public class TextUntil {
    /**
     * Masks the middle four characters of an 11-character number, so "13812345678" gives
     * "138****5678". Other lengths come back unchanged.
     */
    public static String getNumber(String tel) {
        String str = tel;
        if (tel.length() == 11) {
            str = tel.substring(0, 3);
            str = str + "****";
            str = str + tel.substring(7, tel.length());
        }
        return str;

    }

    /**
     * Compares dotted version names part by part, as numbers where both parts are digits, so
     * "1.10" is newer than "1.9" and "1.0" equals "1.0.0". Negative when v1 is the older.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\."), b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
