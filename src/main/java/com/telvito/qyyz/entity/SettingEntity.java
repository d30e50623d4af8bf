/*
 * Holds one settings row built on the client: id and title are fixed by the constructor, while
 * subtitle and the right-icon flag have setters so a row can change in place without being
 * rebuilt.
 */
package com.telvito.qyyz.entity;

/**
 * One row of the settings list. id tells the row's action (0 nickname, 3 password, 4 account
 * cancel, 5 cache, 8 hotline, 9 switch row); showRightIcon shows the arrow, or holds the switch
 * state on the switch row.
 */
public class SettingEntity {
    private int id;
    private String title;
    private String subtitle;
    private boolean showRightIcon;

    public SettingEntity(int id, String title, String subtitle, boolean showRightIcon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.showRightIcon = showRightIcon;
    }

    /**
     * Both getShowRightIcon and isShowRightIcon exist: callers read the value under both names.
     */
    public boolean getShowRightIcon() {
        return showRightIcon;
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    /**
     * On the switch row this records the switch position, since the same field carries its state
     * there.
     */
    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Replaces only the subtitle; id and title have no setters and stay as constructed.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
