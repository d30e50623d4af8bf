/*
 * Dagger qualifier that keys Context bindings by a string.
 */
package com.telvito.qyyz.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Tells the Context bindings apart by how long they live: "Application", "Activity" or "Fragment".
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
