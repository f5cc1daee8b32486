package com.lanretro.starmobile.engine.parser;

public interface TrieVisitor {

  // The return value tells the producer whether to continue parsing.
  boolean accept(byte character);

  /**
   * Tests one byte during ArscParser's backward scan of a string.
   */
  boolean matches(byte value);

  /**
   * Called before each string is fed.
   */
  void begin();

  void end();

}
