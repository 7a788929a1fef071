package rs.dhb.manager.task;

/**
 * Reply of HomeManager/takeQuest: "100" when the quest was taken, else the server's message.
 */
public class TaskResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
