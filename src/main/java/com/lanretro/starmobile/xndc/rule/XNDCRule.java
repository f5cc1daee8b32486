/*
 * Plain mutable holder for one rule: source, numeric action and type, value and product, each read
 * and written through a getter and setter with no checks. Action and type are boxed Integers, so
 * they stay null until set, and the int constants of XNDCRuleAction are autoboxed when passed to
 * setAction.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCRule {
	public XNDCRuleSource source;
	public Integer action;
	public Integer type;
	public String value;
	public String product;
	
	public Integer getAction() {
		return this.action;
	}
	
	public String getProduct() {
		return this.product;
	}
	
	public XNDCRuleSource getSource() {
		return this.source;
	}
	
	public Integer getType() {
		return this.type;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setAction(Integer action) {
		this.action = action;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}
	
	public void setSource(XNDCRuleSource source) {
		this.source = source;
	}
	
	public void setType(Integer type) {
		this.type = type;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
