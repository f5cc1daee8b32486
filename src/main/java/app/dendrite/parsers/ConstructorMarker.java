package app.dendrite.parsers;

/**
 * Tag type for the dendrite messages' parsing and builder constructors; callers always pass
 * null. Declares no fields or methods, so its instances carry no state.
 */
public class ConstructorMarker {
}
