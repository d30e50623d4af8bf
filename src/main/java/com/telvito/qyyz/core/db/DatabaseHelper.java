package com.telvito.qyyz.core.db;

/**
 * The local-storage side of DataManager. The app keeps its local data through LitePal directly
 * (DBHelp, the menu and problem caches), so nothing goes through here.
 */
public interface DatabaseHelper {
}
