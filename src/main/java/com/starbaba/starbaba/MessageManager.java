/*
 * Process-wide registry that maps an int message code to the handlers listening for it.
 * Registration and sending share one lock, and no method removes a handler.
 */
package com.starbaba.starbaba;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final Map<Integer, List<Handler>> handlers = new HashMap<>();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the list on the first use of a code; a handler added twice receives each message
     * twice.
     */
    public synchronized void addHandler(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(what, list);
        }
        list.add(handler);
    }

    public synchronized void sendMessage(int what, Message msg) {
        List<Handler> list = handlers.get(what);
        if (list != null) {
            // A code with no handlers sends nothing. Each handler gets its own copy from
            // Message.obtain, because one Message can sit in only one queue; the caller keeps msg.
            for (Handler handler : list) {
                handler.sendMessage(Message.obtain(msg));
            }
        }
    }
}
