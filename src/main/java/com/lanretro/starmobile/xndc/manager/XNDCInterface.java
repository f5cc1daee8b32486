package com.lanretro.starmobile.xndc.manager;

public interface XNDCInterface {

    /**
     * Writes a log entry.
     * @param component    Component name
     * @param msgType      Type of the message
     * @param time         Time of the log message to be recorded
     */
    void Log(String component, String msgType, long time);

    /**
     * Interface fields are implicitly public static final, so these names are constants shared by
     * every implementation.
     */
    String LOGGER_TRACE = "TraceMessage";
    String LOGGER_DIAGNOSTIC = "DiagnosticLog";
    String LOGGER_XNDC = "XNDC";
}
