/*
 * A data carrier filled by Gson; the field names must match the server's JSON keys.
 */
package com.zalvorix.robot.server.entity;

import java.util.List;

/**
 * A WeChat article to share to Moments.
 */
public class WeChatArticleTask {
    public List<String> pictures;
    public String articleTitle;
    public String url;
    /**
     * The text to post with the article.
     */
    public String momentContent;
}
