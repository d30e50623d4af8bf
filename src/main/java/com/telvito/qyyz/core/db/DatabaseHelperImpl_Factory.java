/*
 * Dagger factory for DatabaseHelperImpl. create always hands back the one factory held in
 * InstanceHolder, which is made on first use, while get and newInstance build a fresh
 * DatabaseHelperImpl on every call.
 */
package com.telvito.qyyz.core.db;

import dagger.internal.Factory;

public final class DatabaseHelperImpl_Factory implements Factory<DatabaseHelperImpl> {
  @Override
  public DatabaseHelperImpl get() {
    return newInstance();
  }

  public static DatabaseHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseHelperImpl newInstance() {
    return new DatabaseHelperImpl();
  }

  private static final class InstanceHolder {
    private static final DatabaseHelperImpl_Factory INSTANCE = new DatabaseHelperImpl_Factory();
  }
}
