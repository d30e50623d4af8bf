/*
 * BeforeDTO and AfterDTO have the same shape and reuse the goods and card types of
 * CxmOpenBoxEntity, so each side can be shown with the same row types as a normal open. All fields
 * are read-only, and the class never fills them, so a missing side reads null.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Result of a card re-draw ("2 to 1"): the goods before and after the re-draw, each with the cards
 * won on that side. The user keeps one side.
 */
public class CxmRepeatGoodsEntity {
    private BeforeDTO before;
    private AfterDTO after;

    public BeforeDTO getBefore() {
        return before;
    }

    public AfterDTO getAfter() {
        return after;
    }

    /**
     * Goods and cards as they were before the re-draw.
     */
    public static class BeforeDTO {
        private List<CxmOpenBoxEntity.GoodsListDTO> goodsList;
        private List<CxmOpenBoxEntity.CardListDTO> cardList;

        public List<CxmOpenBoxEntity.GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public List<CxmOpenBoxEntity.CardListDTO> getCardList() {
            return cardList;
        }
    }

    /**
     * Goods and cards that the re-draw produced.
     */
    public static class AfterDTO {
        private List<CxmOpenBoxEntity.GoodsListDTO> goodsList;
        private List<CxmOpenBoxEntity.CardListDTO> cardList;

        public List<CxmOpenBoxEntity.GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public List<CxmOpenBoxEntity.CardListDTO> getCardList() {
            return cardList;
        }
    }
}
