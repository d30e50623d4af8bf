/*
 * Stores one question and its answer as a LitePal row. Only problem and answer come from the data.
 */
package com.telvito.qyyz.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One question of the FAQ list, cached through LitePal. isOpen (the answer is shown) is local
 * list state.
 */
public class ProblemEntity extends LitePalSupport {
    private String problem;
    private String answer;
    /**
     * transient keeps it out of Gson, so every parsed question starts collapsed (false).
     */
    private transient boolean isOpen;

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
