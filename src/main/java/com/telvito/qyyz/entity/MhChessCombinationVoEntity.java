package com.telvito.qyyz.entity;

/**
 * The daily task board of the chess activity. Its tasks and awards are sent back as the bodies
 * of the play and award requests.
 */
public class MhChessCombinationVoEntity {

    public static class ActivityTaskVoListDTO {
    }

    public static class MhPlayChessAndAwardVoListDTO {
        private String awardDialogText;

        public String getAwardDialogText() {
            return awardDialogText;
        }
    }
}
