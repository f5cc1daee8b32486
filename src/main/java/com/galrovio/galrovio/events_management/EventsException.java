/*
 * Checked exception that carries a message and the underlying cause; saving a pending event throws
 * it.
 */
package com.galrovio.galrovio.events_management;

public class EventsException extends Exception {

    public EventsException(String message, Throwable cause) {
        super(message, cause);
    }
}
