/*
 * Declares an empty class with no members beyond the default constructor.
 */
package app.parser.ahoy;

public class AhoyPlaceholder {
}
