/*
 * Carries one feedback submission: the text and the user's email, plus device and app details such
 * as package name, version number, model, OS and language.
 */
package com.fast.charge.pro.bean;

public class FeedBackBean {
    public String device_id;//设备ID
    public String content;//反馈内容
    public String pack_name;//包名
    public int pack_ver;//版本号
    public String model;//机型
    public String os;//手机系统
    public String os_ver;//系统版本
    public String language;//手机语言
    public String email;//用户填写的email
    public String issue;

    /**
     * Prints every field, with string fields in single quotes, so a null field shows as 'null'.
     * The output includes the feedback content and the email.
     */
    @Override
    public String toString() {
        return "FeedBackBean{" +
                "device_id='" + device_id + '\'' +
                ", content='" + content + '\'' +
                ", pack_name='" + pack_name + '\'' +
                ", pack_ver=" + pack_ver +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", os_ver='" + os_ver + '\'' +
                ", language='" + language + '\'' +
                ", email='" + email + '\'' +
                ", issue='" + issue + '\'' +
                '}';
    }
}
