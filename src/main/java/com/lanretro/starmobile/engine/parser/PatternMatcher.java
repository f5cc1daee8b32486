package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.engine.a.BitSet;

/**
 * Dynamic pattern matcher using a trie of symbols.
 */
public class PatternMatcher implements TrieVisitor {

	public RadixTrie<Token> source; // trie of symbols
	public RadixTrieWalker<Token> matcherState=null; // state of the parse
	public boolean found=false;
	public boolean done=false;
	public BitSet sink;
	
	/**
	 * Constructor
	 * @param source trie to base matching on.
	 * @param sink BitSet to store flag output into.
	 */
	public PatternMatcher(RadixTrie<Token> source, BitSet sink) {
		this.source = source;
		this.sink = sink;
	}
	
	@Override
	public void begin() {
		// Must run before accept, matches or end, which all use matcherState; each call replaces
		// the previous walk with a fresh walker.
		matcherState = source.newWalker();
	}
	
	@Override
	public boolean accept(byte c) {
		// A failed step leaves sink and both flags untouched; false reports that the walker could
		// not take this byte.
		if (matcherState.step(c)) {
			Token t = matcherState.currentValue();
			if (t!=null) {
				Integer i = t.getAcceptValue();
				if (i!=null) {
					sink.set(i.intValue());
					found = true;
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void end() {
		Token t = matcherState.currentValue();
		if (t!=null) {
			Integer i = t.getEndValue();
			if (i!=null) {
				sink.set(i.intValue());
				done = true;
			}
		}
	}
	
	@Override
	public boolean matches(byte c) {
		// Unlike accept, a match value sets its bit in sink but never sets found.
		if (matcherState.step(c)) {
			Token t = matcherState.currentValue();
			if (t!=null) {
				Integer i = t.getMatchValue();
				if (i!=null) {
					sink.set(i.intValue());
				}
			}
			return true;
		}
		return false;
	}
	
	public boolean isFound() {
		return found;
	}

	public boolean isDone() {
		return done;
	}
}
