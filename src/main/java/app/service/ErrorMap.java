/*
 * Map with one "error" entry holding the exception's message, keeping the exception itself in
 * error; e must be non-null.
 */
package app.service;

import com.galrovio.galrovio.service.LocalService;

import java.util.HashMap;

public class ErrorMap extends HashMap<String, String> {
    public final RuntimeException error;

    public ErrorMap(LocalService localService, RuntimeException e) {
        this.error = e;
        this.put("error", this.error.getMessage());
    }
}
