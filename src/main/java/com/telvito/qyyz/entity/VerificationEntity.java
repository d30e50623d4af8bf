/*
 * Mirrors the nesting of the result JSON, so the code is read as
 * getAlipay_trade_app_pay_response().getCode(), and the wrapper is null when that key is absent.
 */
package com.telvito.qyyz.entity;

/**
 * The Alipay SDK's pay result JSON; a payment counts as done when the response code is "10000".
 */
public class VerificationEntity {
    private AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseDTO getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseDTO {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
