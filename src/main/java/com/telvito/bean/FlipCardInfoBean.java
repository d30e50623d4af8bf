/*
 * Holds the flip-card draw state as received, plus two lists built on the device that line up with
 * the cards by index.
 */
package com.telvito.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The flip-card draw: its cards, the flips left, and the box openings needed for more.
 * prizeBmpList and prizeNameList are filled locally from the cards, in card order.
 */
public class FlipCardInfoBean {
    private int activityId;
    private int surplusCardNum;
    private int againBoxNum;
    private String brandRule;
    private List<ListMhPokerCardBean> listMhPokerCard;
    /**
     * Both lists are transient, so serialization skips them and they stay null until their setters
     * fill them.
     */
    private transient List<Bitmap> prizeBmpList;
    private transient List<String> prizeNameList;

    public int getActivityId() {
        return activityId;
    }

    public int getSurplusCardNum() {
        return surplusCardNum;
    }

    public int getAgainBoxNum() {
        return againBoxNum;
    }

    public String getBrandRule() {
        return brandRule;
    }

    public List<ListMhPokerCardBean> getListMhPokerCard() {
        return listMhPokerCard;
    }

    public List<Bitmap> getPrizeBmpList() {
        return prizeBmpList;
    }

    public void setPrizeBmpList(List<Bitmap> prizeBmpList) {
        this.prizeBmpList = prizeBmpList;
    }

    public List<String> getPrizeNameList() {
        return prizeNameList;
    }

    public void setPrizeNameList(List<String> prizeNameList) {
        this.prizeNameList = prizeNameList;
    }

    /**
     * One card of the draw: the prize name, the prize image address and the openCard flag, all
     * read-only.
     */
    public static class ListMhPokerCardBean {
        private String prizeName;
        private String prizeImg;
        private boolean openCard;

        public String getPrizeName() {
            return prizeName;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public boolean isOpenCard() {
            return openCard;
        }
    }
}
