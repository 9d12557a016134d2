/*
 * A method annotation kept at runtime so it can be read by reflection; its value defaults to 1000.
 */
package com.bravavio.ac18pro.view.dialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SingleClick {
    long value() default 1000;
}
