/*
 * Write-only request body: every field has a setter and none a getter, so it is filled field by
 * field and then sent whole.
 */
package com.telvito.qyyz.entity.request;

/**
 * Request body to add or edit a delivery address. isDefault is 1 for the default address, 2
 * otherwise; the area codes come from the area picker.
 */
public class AddressEntity {
    private String id;
    private String contacts;
    private String phone;
    /**
     * These codes are Strings while AreaEntity holds its code as an int, so a picked code has to
     * be turned into text before it is set.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String address;//详细地址
    /**
     * An int, so until setIsDefault is called the value is 0, which is neither of the two
     * meanings.
     */
    private int isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
