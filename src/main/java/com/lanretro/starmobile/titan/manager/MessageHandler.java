/*
 * Base for handlers that take android Message objects by direct call rather than through a Looper,
 * so sendCommand handles a payload-free message at once on the calling thread.
 */
package com.lanretro.starmobile.titan.manager;

import android.os.Message;

public abstract class MessageHandler {
    public static boolean handlerRunning;

    public abstract boolean handleMessage(Message msg);

    public boolean sendCommand(int command) {
        return handleMessage(obtainMessage(command, null));
    }

    public Message obtainMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
