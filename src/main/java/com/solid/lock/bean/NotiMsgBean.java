package com.solid.lock.bean;

/**
 * A notification message kept in NotiMsgCache.
 */
public class NotiMsgBean {
}
