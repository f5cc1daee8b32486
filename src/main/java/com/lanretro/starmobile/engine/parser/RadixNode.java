package com.lanretro.starmobile.engine.parser;

/**
 * Children must be sorted by the first byte of their prefix and each have a non-empty prefix,
 * since RadixTrieWalker.findChild binary-searches on prefix[0]. The getters return the stored
 * arrays themselves.
 */
public class RadixNode<ValTy> {

  /**
   * Create a RadixNode from a pre-seeded set of values.
   *
   * @param value  The value at the bottom of this node, i.e. corresponds
   *               to exactly where this node is the leaf.
   * @param prefix First bytes of all the strings shared by child's subtree,
   *               entire path (from trie's root) = concatenation of
   *               all prefixes of nodes on path (including leaf)
   * @param children This is, as stated above, the list of children.
   */
  public RadixNode(ValTy value, byte[] prefix,
                   RadixNode<ValTy>[] children) {
    this.value = value;
    this.prefix = prefix;
    this.children = children;
  }

  /**
   * Get the value of this node, null if no key ends here.
   *
   * @return value of this node.
   */
  public ValTy getValue() {
    return value;
  }

  /**
   * Get the string prefix of this node.
   *
   * @return Common prefix of all strings in this subtree
   */
  public byte[] getPrefix() {
    return prefix;
  }

  /**
   * Get children of this node, sorted from left-to-right (by BYTE value).
   *
   * @return array of child nodes
   */
  public RadixNode<ValTy>[] getChildren() {
    return children;
  }

  public ValTy value;
  public byte[] prefix;
  public RadixNode<ValTy>[] children;
}
