package com.telvito.qyyz.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the application-wide objects (AppComponent): one instance for the app.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
