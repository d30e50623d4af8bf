/*
 * Read-only row whose int code is what an address request takes once converted to text, while name
 * is what the picker shows.
 */
package com.telvito.qyyz.entity.response;

/**
 * One province, city or county row of the address picker.
 */
public class AreaEntity {
    private int id;
    //地区编码
    private int code;
    //地区名称
    private String name;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
