/*
 * Holds one row of the FEEDBACK table as ten nullable fields that FeedbackDao copies to and from
 * SQLite, with both timestamps kept as plain text. Because the class is Serializable, any field
 * added later must be serializable too.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Feedback implements Serializable {

    /**
     * Stays null for an unsaved row; FeedbackDao.updateKeyAfterInsert sets it from the generated
     * row id.
     */
    private Long id;
    private String userName;
    private String fid;
    private String cid;
    private String clientName;
    private String feedbackType;
    private String feedback;
    /**
     * Both times are kept exactly as given, with no parsing or format check, so sorting them as
     * text gives time order only if every writer uses the same format.
     */
    private String feedbackTime;
    private String reply;
    private String replyTime;

    public Feedback() {
    }

    /**
     * FeedbackDao.readEntity passes columns in this parameter order, so reordering the parameters
     * breaks reads silently whenever the types still match.
     */
    public Feedback(Long id, String userName, String fid, String cid, String clientName, String feedbackType, String feedback, String feedbackTime, String reply, String replyTime) {
        this.id = id;
        this.userName = userName;
        this.fid = fid;
        this.cid = cid;
        this.clientName = clientName;
        this.feedbackType = feedbackType;
        this.feedback = feedback;
        this.feedbackTime = feedbackTime;
        this.reply = reply;
        this.replyTime = replyTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
