/*
 * Two read-only lists of OrderBoxEntity, one for each side of the re-draw. The class never fills
 * them, so a side that is absent reads null.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Result of a card re-draw on the older open-box screens: the goods before and after it.
 */
public class ChoiceRepeatGoodsVoEntity {
    private List<OrderBoxEntity> before;
    private List<OrderBoxEntity> after;

    public List<OrderBoxEntity> getBefore() {
        return before;
    }

    public List<OrderBoxEntity> getAfter() {
        return after;
    }
}
