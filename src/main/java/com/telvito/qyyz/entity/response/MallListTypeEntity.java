/*
 * Read-only holder for one mall category tab; the id is kept as a String, and both values are only
 * read through getters.
 */
package com.telvito.qyyz.entity.response;

/**
 * One goods category tab of the mall.
 */
public class MallListTypeEntity {
    //分类ID
    private String id;
    //分类名称
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
