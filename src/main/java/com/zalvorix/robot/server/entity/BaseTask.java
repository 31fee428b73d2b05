/*
 * Gson fills these fields from the server's JSON by field name; a missing key leaves an int at 0
 * and an object at null.
 */
package com.zalvorix.robot.server.entity;

/**
 * One of the day's tasks as the server sends it.
 */
public class BaseTask {
    /**
     * Zero-based position in the day's list; the server knows the task by it.
     */
    public int index;
    public String title;
    public String description;
    /**
     * 1 once the task is done.
     */
    public int taskStatus;
    public WeChatArticleTask weChatArticleTask;

    public WeChatArticleTask getWeChatArticleTask() {
        return weChatArticleTask;
    }
}
