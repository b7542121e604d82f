/*
 * Three gender values, including UNKNOWN, exposed through the GenderValue interface.
 */
package app.model.common;

import app.location.GenderValue;

public enum Gender implements GenderValue {
    MALE(),
    FEMALE(),
    UNKNOWN();
}
