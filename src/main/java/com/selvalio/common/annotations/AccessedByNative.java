package com.selvalio.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or constant that native code reads or writes by name, so it must keep its name
 * and type.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface AccessedByNative {
}
