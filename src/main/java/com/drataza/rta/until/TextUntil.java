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
}
