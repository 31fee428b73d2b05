/*
 * Builds the JSON body that sendFeedback posts, carrying only the task's index.
 */
package com.zalvorix.robot.server.entity;

/**
 * Tells the server that a task was done.
 */
public class FeedbackData {
    public int index;

    public static FeedbackData create(BaseTask task) {
        FeedbackData data = new FeedbackData();
        data.index = task.index;
        return data;
    }
}
