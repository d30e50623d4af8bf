/*
 * Stand-in for the Aliyun one-click carrier sign-in SDK (com.mobile.auth.gatewayauth, vendor aar,
 * not served by any registry): a custom layout for the SDK's sign-in page. Plain: the stand-in
 * shows no sign-in page, so it is only kept.
 */
package com.mobile.auth.gatewayauth;

public class AuthRegisterXmlConfig {
}
