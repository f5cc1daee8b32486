package app.core2;

/**
 * Declares no members, and its instances carry no state.
 */
public class EmptyModule {
}
