package app.defs.protobuf;

/**
 * Empty marker class.
 */
public class DefsToken
{
}
