/*
 * Wraps the two lists of the chess board response: tasks with a finish flag, and awards with a
 * claim status. Both nested types keep their id private with no getter. The ids therefore matter
 * only when the same objects are serialized again as request bodies.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * The daily task board of the chess activity. Its tasks and awards are sent back as the bodies
 * of the play and award requests.
 */
public class MhChessCombinationVoEntity {
    private List<ActivityTaskVoListDTO> activityTaskVoList;
    private List<MhPlayChessAndAwardVoListDTO> mhPlayChessAndAwardVoList;

    public List<ActivityTaskVoListDTO> getActivityTaskVoList() {
        return activityTaskVoList;
    }

    public List<MhPlayChessAndAwardVoListDTO> getMhPlayChessAndAwardVoList() {
        return mhPlayChessAndAwardVoList;
    }

    public static class ActivityTaskVoListDTO {
        /**
         * Has no getter. Gson reads it when the object is written back as a request body.
         */
        private String id;
        private String taskName;
        private String isFinish;//1:已完成

        public String getTaskName() {
            return taskName;
        }

        public String getIsFinish() {
            return isFinish;
        }
    }

    public static class MhPlayChessAndAwardVoListDTO {
        /**
         * This id, like the task id, is carried only through serialization.
         */
        private String id;
        private String awardDialogText;
        /**
         * Kept as a string, so it must be compared with "1", not with the number 1.
         */
        private String status;//1:可领取 2:已领取 0:未达成

        public String getAwardDialogText() {
            return awardDialogText;
        }

        public String getStatus() {
            return status;
        }
    }
}
