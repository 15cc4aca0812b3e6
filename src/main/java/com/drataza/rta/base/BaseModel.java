/*
 * Empty base class with no fields or methods.
 */
package com.drataza.rta.base;

public class BaseModel {
}
