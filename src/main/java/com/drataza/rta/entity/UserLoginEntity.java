package com.drataza.rta.entity;

/**
 * Login response: the status pair and the user's profile.
 */
public class UserLoginEntity {

    /**
     * resultdes : string
     * status : 0
     * HeadUrl : string
     * LoginName : string
     * Tel : string
     * UserName : string
     * UserID : string
     * Sex : string
     * Birthday : string
     */

    private String resultdes;
    private int status;
    private String HeadUrl;
    private String LoginName;
    private String Tel;
    private String UserName;
    private String UserID;
    private String Sex;
    private String Birthday;

    public String getResultdes() {
        return resultdes;
    }

    public int getStatus() {
        return status;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getTel() {
        return Tel;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserID() {
        return UserID;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthday() {
        return Birthday;
    }
}
