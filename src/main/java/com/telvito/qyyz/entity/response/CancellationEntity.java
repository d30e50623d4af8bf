/*
 * All three fields are fixed by the constructor and there are no getters or setters, so a
 * different code needs a new object.
 */
package com.telvito.qyyz.entity.response;

/**
 * Request body of the account cancellation call: the SMS code, the phone it was sent to and the
 * code type ("4" for cancellation). Gson writes the fields as the JSON body.
 */
public class CancellationEntity {
    //短信验证码
    private String code;
    //手机号
    private String phone;
    //验证码类型
    private String type;

    public CancellationEntity(String code, String phone, String type) {
        this.code = code;
        this.phone = phone;
        this.type = type;
    }
}
