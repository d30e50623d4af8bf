/*
 * Holds the starry-sky activity response plus the flat list the screen shows. The server sends the
 * chests and two task lists separately. A caller builds listData by putting head rows (type 0,
 * with a taskType) before task rows (type 1) and stores it with setListData. ChestsDTO serves as
 * chest, head row and task row, so which fields are filled depends on the row.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The starry-sky activity: the user's activity points, the chests and the task lists. listData
 * is the task list as shown (head rows and task rows), built locally.
 */
public class RelationEntity {
    private UserDTO user;
    private int chestNums;
    private List<ChestsDTO> chests;
    private List<ChestsDTO> everydayTasks;
    private List<ChestsDTO> dailyTasks;
    /**
     * transient, so Gson never fills it. It is null until setListData is called.
     */
    private transient List<ChestsDTO> listData;

    public UserDTO getUser() {
        return user;
    }

    public int getChestNums() {
        return chestNums;
    }

    public List<ChestsDTO> getChests() {
        return chests;
    }

    public List<ChestsDTO> getEverydayTasks() {
        return everydayTasks;
    }

    public List<ChestsDTO> getDailyTasks() {
        return dailyTasks;
    }

    public List<ChestsDTO> getListData() {
        return listData;
    }

    public void setListData(List<ChestsDTO> listData) {
        this.listData = listData;
    }

    public static class UserDTO {
        /**
         * An int, so a missing value reads as 0.
         */
        private int userActivity;

        public int getUserActivity() {
            return userActivity;
        }
    }

    /**
     * A chest, or a row of the task list: type 0 is a head row (taskType "0" everyday, "1"
     * daily, "2" chests), type 1 a task; isDone "0" is a task not done yet and taskRoute the
     * page it opens.
     */
    public static class ChestsDTO implements MultiItemEntity {
        private String chestId;
        private String chestSize;
        private String chestPicture;
        /**
         * If the response omits type, it parses as 0, the head-row value.
         */
        private int type;
        private String taskType;
        private String taskName;
        private String taskFrequency;
        private String taskAward;
        private String taskPicture;
        /**
         * isDone and taskType are strings, so they must be compared as text, as in "0".
         */
        private String isDone;
        private String taskRoute;

        public String getChestId() {
            return chestId;
        }

        public String getChestSize() {
            return chestSize;
        }

        public String getChestPicture() {
            return chestPicture;
        }

        public int getType() {
            return type;
        }

        /**
         * setType and setTaskType let head rows be built locally: a new ChestsDTO given type 0 and
         * a taskType.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskFrequency() {
            return taskFrequency;
        }

        public String getTaskAward() {
            return taskAward;
        }

        public String getTaskPicture() {
            return taskPicture;
        }

        public String getIsDone() {
            return isDone;
        }

        public String getTaskRoute() {
            return taskRoute;
        }

        @Override
        public int getItemType() {
            // Returns type, so the row layout always follows the last setType.
            return type;
        }
    }
}
