package com.telvito.qyyz.entity.response;

/**
 * Order counts of the user's cabinet (getByGroupCont). The callers only pass it on to
 * setOrderData, whose implementations read nothing from it, so it declares no members.
 */
public class ByGoodsContEntity {
}
