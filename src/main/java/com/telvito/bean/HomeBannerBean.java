/*
 * Three read-only carousel lists that share one item type.
 */
package com.telvito.bean;

import java.util.List;

/**
 * The home carousels: the main one and the two small ones on the left and right.
 */
public class HomeBannerBean {
    private List<CarouselListBean> carouselList;
    private List<CarouselListBean> carouselLeftList;
    private List<CarouselListBean> carouselRightList;

    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public List<CarouselListBean> getCarouselLeftList() {
        return carouselLeftList;
    }

    public List<CarouselListBean> getCarouselRightList() {
        return carouselRightList;
    }

    /**
     * One carousel item, used by all three lists: the picture address and the path a tap opens.
     */
    public static class CarouselListBean {
        private String bannerPicture;
        /**
         * Kept as plain text; this class does not interpret it.
         */
        private String androidJumpPath;

        public String getBannerPicture() {
            return bannerPicture;
        }

        public String getAndroidJumpPath() {
            return androidJumpPath;
        }
    }
}
