/*
 * Empty DatabaseHelper that Dagger builds through the @Inject constructor.
 */
package com.telvito.qyyz.core.db;

import javax.inject.Inject;

public class DatabaseHelperImpl implements DatabaseHelper {

    @Inject
    public DatabaseHelperImpl() {
    }
}
