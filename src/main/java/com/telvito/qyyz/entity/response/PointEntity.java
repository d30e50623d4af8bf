/*
 * Read-only holder for one seckill banner item; both prices are Strings, so callers show them as
 * given or parse them before any arithmetic.
 */
package com.telvito.qyyz.entity.response;

/**
 * One box currently on seckill, shown in the home seckill banner.
 */
public class PointEntity {
    //盲盒图标
    private String boxIcon;
    //盲盒原价
    private String boxPrice;
    //秒杀价
    private String seckillPrice;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }
}
