/*
 * Holds a root RadixNode and hands out fresh walkers that each start matching from it.
 */
package com.lanretro.starmobile.engine.parser;

public class RadixTrie<ValTy> {

    public RadixTrie(RadixNode<ValTy> root) {
        this.root = root;
    }

    public RadixTrieWalker<ValTy> newWalker() {
        return new RadixTrieWalker<ValTy>(root);
    }

    public RadixNode<ValTy> root;
}
