/*
 * Enumerates exactly two gender values, MALE and FEMALE.
 */
package com.draratia.app.core;

public enum Gender {
    MALE,
    FEMALE
}
