package app.debug.reflect.config;

/**
 * One notice popup of the config: message = id, tag = content, methodName = title, threadId = order, level = button
 * (1 exits the game, 2 shows the next), lineNumber = mode (1001 once, 1002 daily, 1003 priority times).
 */
public class LogRecord {
    private String message;
    private String tag;
    private String methodName;
    private int threadId;
    private int level;
    private int priority;
    private int lineNumber;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getMethodName() { return methodName; }
    public void setMethodName(String methodName) { this.methodName = methodName; }
    public int getThreadId() { return threadId; }
    public void setThreadId(int threadId) { this.threadId = threadId; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int lineNumber) { this.lineNumber = lineNumber; }
}
