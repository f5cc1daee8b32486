package app.net.response;

/**
 * Empty marker type taken by the {@link HttpResponseConsumer} constructor.
 */
public class ResponseMarker {}
