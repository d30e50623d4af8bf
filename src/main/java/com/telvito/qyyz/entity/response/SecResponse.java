package com.telvito.qyyz.entity.response;

/**
 * The order created for a box bought through a discount, link, seckill or group route; its id is
 * the order id sent to the payment calls. It holds what a plain box order holds.
 */
public class SecResponse extends BoxResponse {
}
