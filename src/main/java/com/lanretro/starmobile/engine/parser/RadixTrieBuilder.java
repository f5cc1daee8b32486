package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.common.utils.ByteArrayComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Builder for a RadixTrie mapping byte[] keys to values.
 */
public class RadixTrieBuilder<ValTy> {
  /**
   * Entries to build the trie from, sorted by key.
   */
  public SortedMap<byte[], ValTy> entries =
      new TreeMap<byte[], ValTy>(new ByteArrayComparator());

  /**
   * Builds one node for items[start, end), which all share their first depth bytes and the byte at
   * depth. The segment grows while every key shares the next byte. Example: "car" and "cat" at
   * depth 0 give segment "ca" with children "r" and "t".
   */
  private RadixNode<ValTy> buildNode(List<Map.Entry<byte[], ValTy>> items, int start, int end,
      int depth) {
    int terminateEarly = depth + 1;

    while (sharesByte(items, start, end, terminateEarly)) {
      terminateEarly += 1;
    }

    Map.Entry<byte[], ValTy> firstEntry = items.get(start);
    byte[] segment = subArray(firstEntry.getKey(), depth, terminateEarly);
    ValTy value = null;

    // In sorted order a key that ends here comes before its extensions, so only the first entry
    // needs checking.
    if (firstEntry.getKey().length == terminateEarly) {
      // The first key ends at this node, so its value belongs here.
      value = firstEntry.getValue();
      // increment start, so as to avoid further searches using this entry
      start++;
    }

    // The remaining keys are all longer than terminateEarly.
    List<RadixNode<ValTy>> children = buildChildren(items, start, end, terminateEarly);
    return new RadixNode<ValTy>(value, segment,
        children.toArray(new RadixNode[children.size()]));
  }

  /**
   * Returns the array itself when the whole key is wanted, so a node can share its prefix array
   * with a key in entries.
   */
  private byte[] subArray(byte[] array, int fromIndex, int toIndex) {
    if (fromIndex != 0 || toIndex != array.length) {
      int count = toIndex - fromIndex;
      byte[] ret = new byte[count];
      for (int i = 0; i < count; i++) {
        ret[i] = array[fromIndex + i];
      }
      return ret;
    }
    return array;
  }

  private List<RadixNode<ValTy>> buildChildren(List<Map.Entry<byte[], ValTy>> items, int start, int end,
      int depth) {
    ArrayList<RadixNode<ValTy>> children = new ArrayList<RadixNode<ValTy>> ();

    // An empty range yields no children.
    if (start < end) {
      int previousIndex = start;
      byte scanValue = items.get(start).getKey()[depth];

      // Group the keys by their byte at depth, one child per group.
      for (int index = start + 1; index < end; index += 1) {
        // Is this the next value?
        byte newValue = items.get(index).getKey()[depth];
        if (newValue != scanValue) {
          // A new byte value ends the previous group.
          children.add(buildNode(items, previousIndex, index, depth));

          previousIndex = index;
          scanValue = newValue;
        }
      }

      // The last group is closed after the loop.
      children.add(buildNode(items, previousIndex, end, depth));
    }

    return children;
  }

  // Returns true if all keys in the range [start, end) have the same byte
  // at depth.
  private boolean sharesByte(List<Map.Entry<byte[], ValTy>> items, int start, int end,
      int depth) {

    byte[] segment = items.get(start).getKey();
    if (segment.length == depth) {

      // Return false always if the depth is full for that key.
      // Example
      // -----------------------
      // Segment = "Test"
      // length = 4, Depth = 4
      // then it will return false always.

      return false;
    }

    byte targetValue = segment[depth];

    for (int index = start + 1; index < end; index += 1) {
      if (items.get(index).getKey()[depth] != targetValue) {
        return false;
      }
    }
    return true;
  }

  /**
   * Compile the actual radix trie to be searched.
   *
   * @return a compiled radix trie, sorted, with depth and such
   */
  public RadixTrie<ValTy> build() {

    // TreeMap iteration gives keys in sorted order, which buildNode and buildChildren rely on.
    List<Map.Entry<byte[], ValTy>> entries = new ArrayList<Map.Entry<byte[], ValTy>>(this.entries.entrySet());

    ValTy value = null;
    int start = 0;
    // If present, the empty key sorts first.
    if (!entries.isEmpty() && entries.get(0).getKey().length == 0) {
      //key length = 0, so first item is the root node
      value = entries.get(0).getValue();
      //increment to skip first item below
      start = 1;
    }

    List<RadixNode<ValTy>> children = buildChildren(entries, start, entries.size(), 0);

    RadixNode<ValTy> root;
    // With no empty-key value and one child, that child becomes the root, so its prefix must match
    // before any branching. Example: only "abc" gives root prefix "abc". No entries gives a root
    // with an empty prefix and no children.
    if (value == null && children.size() == 1) {
      // Single root, avoid creating a single node for the root
      root = children.get(0);
    } else {
      // Root node, holding the value of the empty key if there is one
      root = new RadixNode<>(value, new byte[0], children.toArray(new RadixNode[children.size()]));
    }

    return new RadixTrie<>(root);
  }

  /**
   * Inserting an existing key replaces its value; build() must be called again for a trie that
   * sees it.
   */
  public void insert(byte[] key, ValTy value) {
    entries.put(key, value);

  }

  public ValTy lookup(byte[] key) {
    return entries.get(key);
  }


}
