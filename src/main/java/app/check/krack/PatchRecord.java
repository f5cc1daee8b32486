/*
 * Plain holder for a name, an integer level and a detail string.
 */
package app.check.krack;

public class PatchRecord {
  public String name;
  public int level;
  public String detail;

  public PatchRecord(String name, int level, String detail) {
    this.name = name;
    this.level = level;
    this.detail = detail;
  }
}
