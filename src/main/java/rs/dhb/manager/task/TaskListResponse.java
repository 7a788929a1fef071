/*
 * Parsed reply of the quest list; only items can be read, so callers get the quest rows while code
 * and message stay inside.
 */
package rs.dhb.manager.task;

import java.util.List;

/**
 * Reply of HomeManager/getQuestList: the staff member's quests, in "items" at the top level.
 */
public class TaskListResponse {
    private String code;
    private String message;
    private List<TaskItem> items;

    /**
     * Null when the reply carried no items, so check before iterating.
     */
    public List<TaskItem> getItems() {
        return items;
    }

    /** One quest: receiveState/finishState are "0" or "1". */
    public static class TaskItem {
        private String id;
        private String title;
        private String goal;
        private String time;
        private String content;
        /**
         * finishState and receiveState are kept as text, so compare them with "0" or "1" instead
         * of parsing them.
         */
        private String finishState;
        private String receiveState;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGoal() {
            return goal;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getFinishState() {
            return finishState;
        }

        public String getReceiveState() {
            return receiveState;
        }
    }
}
