/*
 * Holds one delivery address as it arrives in a response: the contact, the phone, the province,
 * city and area as both names and codes, and the street line. It is Serializable, so a whole
 * address can be put into a Bundle or Intent extra. Values come in only through deserialization,
 * because no setters are shown.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * One delivery address of the user. isDefault is "1" for the default address.
 */
public class ManageEntity implements Serializable {
    private int id;
    private String contacts;
    private String phone;
    /**
     * This flag is a string, not a boolean, so it must be compared as text against "1".
     */
    private String isDefault;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * Each code goes with the name of the same level above it. All of them are strings, and
     * nothing here checks that a code and its name agree.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public int getId() {
        return id;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
