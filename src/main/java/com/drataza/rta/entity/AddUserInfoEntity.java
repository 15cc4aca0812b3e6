package com.drataza.rta.entity;

/**
 * Register or password-reset response: the same status pair and profile as the login response.
 */
public class AddUserInfoEntity extends UserLoginEntity {
}
