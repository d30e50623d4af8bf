/*
 * Holds one read-only rule text; the class never writes it.
 */
package com.telvito.qyyz.entity;

/**
 * Rule texts of the card screens.
 */
public class CardRuleEntity {
    private String cardBagRule;//卡包规则

    public String getCardBagRule() {
        return cardBagRule;
    }
}
