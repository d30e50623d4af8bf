/*
 * Wraps one read-only list of steps. Each TracesBean holds the time and the station as plain
 * strings. BoxDetailsEntity reuses the same TracesBean type for an order's latest step.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Tracking history of a shipped order.
 */
public class KdStateEntity {
    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    /**
     * One tracking step: when it happened and where.
     */
    public static class TracesBean {
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
