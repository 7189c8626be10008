/*
 * Keeps an in-memory list of notification messages keyed by id, newest first, plus a count of
 * messages added since the last clear. keyList and bubbleMsgList are parallel lists: index i of
 * one matches index i of the other, and every change touches both.
 */
package app.model;

import com.solid.lock.bean.NotiMsgBean;

import java.util.ArrayList;

public class NotiMsgCache {
    private static NotiMsgCache notiMsgCache = null;

    private ArrayList<String> keyList = new ArrayList<>();
    private ArrayList<NotiMsgBean> bubbleMsgList = new ArrayList<>();
    private int notiCount;

    private NotiMsgCache() {
    }

    public static NotiMsgCache getInstance() {
        if (notiMsgCache == null) {
            notiMsgCache = new NotiMsgCache();
        }
        return notiMsgCache;
    }

    public void clear() {
        notiCount = 0;
        bubbleMsgList.clear();
        keyList.clear();
    }

    /**
     * Returns the live list, so callers see later additions and clears.
     */
    public ArrayList<NotiMsgBean> getMessages(){
        return bubbleMsgList;
    }

    /**
     * Returns 1 whenever notification access is off. Otherwise it returns the count, which
     * includes repeated ids.
     */
    public int getNotificationCount(){
        if(!NotiUtils.isNotiEnabled()){
            return 1;
        }

        return notiCount;
    }

    /**
     * 添加消息缓存
     */
    public void addMessage(String id, NotiMsgBean notiMsgBean) {
        // Example: with keys [b, a], adding a finds index 1 and removes it from both lists, then
        // inserts at the front, giving [a, b]. The count still goes up by one.
        notiCount++;
        int index = 0;
        boolean hasContain = false;
        for (int i = 0; i < keyList.size(); i++) {
            if (id.equals(keyList.get(i))) {
                hasContain = true;
                index = i;
            }
        }

        if (hasContain) {
            keyList.remove(index);
            bubbleMsgList.remove(index);
        }

        keyList.add(0, id);
        bubbleMsgList.add(0, notiMsgBean);
    }
}
