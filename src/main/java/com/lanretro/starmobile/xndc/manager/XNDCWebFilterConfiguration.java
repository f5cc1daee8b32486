/*
 * Holds web filter rules in thirteen sets (four override lists, category, signature and IP range
 * sets, user agent filters and two server lists), shared through one lazily created static
 * instance. Each add method and each typed setter stamps an action, or for servers a type, plus a
 * source on every element before storing it, so each element matches the set it sits in. User
 * lists get CUSTOMER and the other typed sets get PRODUCT, while user agent filters are stored
 * without stamping. Getters hand out the live sets, and the clear methods empty them in place;
 * cleanAllConfigurations empties all of them.
 */
package com.lanretro.starmobile.xndc.manager;

import com.lanretro.starmobile.xndc.rule.XNDCRuleAction;
import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;
import com.lanretro.starmobile.xndc.rule.XNDCServer;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterCategory;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterIPRange;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterOverride;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterSignature;

import java.util.HashSet;
import java.util.Set;

/*
 * This class stores all supported web filter configurations.
 */
public class XNDCWebFilterConfiguration {
	/**
	 * Shared instance filled in by createEmptyConfiguration; it stays null until that method is
	 * first called, and the public constructor can still build separate objects that are not this
	 * one.
	 */
	public static XNDCWebFilterConfiguration instance;
	/**
	 * Untyped set with no add method; nothing put into it is stamped, so contents arrive only
	 * through the setter or through the live set the getter returns.
	 */
	public Set<Object> userAgentFilters;
	public Set<XNDCWebFilterSignature> warningSignatures;
	public Set<XNDCWebFilterSignature> allowedSignatures;
	public Set<XNDCWebFilterSignature> blockedSignatures;
	public Set<XNDCWebFilterCategory> allowedCategories;
	public Set<XNDCWebFilterCategory> blockedCategories;
	public Set<XNDCWebFilterOverride> userWhitelists;
	public Set<XNDCWebFilterOverride> userBlacklists;
	public Set<XNDCWebFilterOverride> privateWhitelists;
	public Set<XNDCWebFilterOverride> privateBlacklists;
	public Set<XNDCWebFilterIPRange> ipRange;
	public Set<XNDCServer> webpulseServers;
	public Set<XNDCServer> starpulseServers;
	
	/**
	 * Starts every set empty rather than null, so the add, clear and get methods work at once
	 * without null checks.
	 */
	public XNDCWebFilterConfiguration() {
		this.userWhitelists = new HashSet<XNDCWebFilterOverride>();
		this.userBlacklists = new HashSet<XNDCWebFilterOverride>();
		this.privateWhitelists = new HashSet<XNDCWebFilterOverride>();
		this.privateBlacklists = new HashSet<XNDCWebFilterOverride>();
		this.blockedCategories = new HashSet<XNDCWebFilterCategory>();
		this.allowedCategories = new HashSet<XNDCWebFilterCategory>();
		this.allowedSignatures = new HashSet<XNDCWebFilterSignature>();
		this.blockedSignatures = new HashSet<XNDCWebFilterSignature>();
		this.warningSignatures = new HashSet<XNDCWebFilterSignature>();
		this.userAgentFilters = new HashSet<Object>();
		this.ipRange = new HashSet<XNDCWebFilterIPRange>(); 
		this.starpulseServers = new HashSet<XNDCServer>();
		this.webpulseServers = new HashSet<XNDCServer>(); 
	}
	
	/**
	 * Stamps PRODUCT and BLOCK on the override before adding it. The override is changed even when
	 * add returns false because an equal element is already in the HashSet.
	 */
	public boolean addPrivateBlacklist(XNDCWebFilterOverride override) {
		override.setSource(XNDCRuleSource.PRODUCT);
		override.setAction(XNDCRuleAction.BLOCK);
		return this.privateBlacklists.add(override);
	}

	public boolean addPrivateWhitelist(XNDCWebFilterOverride override) {
		override.setSource(XNDCRuleSource.PRODUCT);
		override.setAction(XNDCRuleAction.ALLOW);
		return this.privateWhitelists.add(override);
	}
	
	/**
	 * Same pattern as the private lists, but with CUSTOMER as the source, which is the only thing
	 * separating user entries from private ones with the same action.
	 */
	public boolean addUserBlacklist(XNDCWebFilterOverride override) {
		override.setSource(XNDCRuleSource.CUSTOMER);
		override.setAction(XNDCRuleAction.BLOCK);
		return this.userBlacklists.add(override);
	}

	public boolean addUserWhitelist(XNDCWebFilterOverride override) {
		override.setSource(XNDCRuleSource.CUSTOMER);
		override.setAction(XNDCRuleAction.ALLOW);
		return this.userWhitelists.add(override);
	}
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and create two instances.
	 * Despite its name it returns the existing instance with whatever it already holds, so the
	 * result is empty only on the first call or after the sets have been cleared.
	 */
	public synchronized static XNDCWebFilterConfiguration createEmptyConfiguration() {
		if (instance == null) {
			instance = new XNDCWebFilterConfiguration();
		}
		
		return instance;
	}
	
	public boolean addAllowedCategory(XNDCWebFilterCategory category) {
		category.setAction(XNDCRuleAction.ALLOW);
		category.setSource(XNDCRuleSource.PRODUCT);
		return this.allowedCategories.add(category);
	}
	
	public boolean addAllowedSignature(XNDCWebFilterSignature signature) {
		signature.setAction(XNDCRuleAction.ALLOW);
		signature.setSource(XNDCRuleSource.PRODUCT);
		return this.allowedSignatures.add(signature);
	}
	
	public boolean addBlockedCategory(XNDCWebFilterCategory category) {
		category.setAction(XNDCRuleAction.BLOCK);
		category.setSource(XNDCRuleSource.PRODUCT);
		return this.blockedCategories.add(category);
	}
	
	public boolean addBlockedSignature(XNDCWebFilterSignature signature) {
		signature.setAction(XNDCRuleAction.BLOCK);
		signature.setSource(XNDCRuleSource.PRODUCT);
		return this.blockedSignatures.add(signature);
	}
	
	/**
	 * IP ranges are always given BLOCK; this class has no allowed variant of this set.
	 */
	public boolean addIPRange(XNDCWebFilterIPRange ipRange) {
		ipRange.setAction(XNDCRuleAction.BLOCK);
		ipRange.setSource(XNDCRuleSource.PRODUCT);
		return this.ipRange.add(ipRange);
	}
	
	/**
	 * Servers get a type rather than an action, and that type is what separates the two server
	 * sets; the source is PRODUCT.
	 */
	public boolean addStarpulseServer(XNDCServer server) {
		server.setType(XNDCServer.STARPULSE);
		server.setSource(XNDCRuleSource.PRODUCT);
		return this.starpulseServers.add(server);
	}
	
	/**
	 * Warning signatures get WARNING (value 2), a third action beside allowed and blocked
	 * signatures.
	 */
	public boolean addWarningSignature(XNDCWebFilterSignature signature) {
		signature.setAction(XNDCRuleAction.WARNING);
		signature.setSource(XNDCRuleSource.PRODUCT);
		return this.warningSignatures.add(signature);
	}
	
	public boolean addWebpulseServer(XNDCServer server) {
		server.setType(XNDCServer.WEBPULSE);
		server.setSource(XNDCRuleSource.PRODUCT);
		return this.webpulseServers.add(server);
	}
	
	/**
	 * Empties all thirteen sets through the six group methods. The set objects stay in place, so
	 * references taken from the getters remain valid and now see empty sets.
	 */
	public void cleanAllConfigurations() {
		clearOverrideConfigurations();
		clearCategoryConfigurations();
		clearSignatureConfigurations();
		clearIPRangeConfigurations();
		clearUserAgentConfigurations();
		clearReputationServerConfigurations();
	}
	
	/**
	 * clear works on the stored reference, so a set that was earlier passed into a setter is
	 * emptied in the caller's hands too.
	 */
	public void clearCategoryConfigurations() {
		this.allowedCategories.clear();
		this.blockedCategories.clear();
	}
	
	public void clearIPRangeConfigurations() {
		this.ipRange.clear();
	}
	
	public void clearOverrideConfigurations() {
		this.userWhitelists.clear();
		this.userBlacklists.clear();
		this.privateWhitelists.clear();
		this.privateBlacklists.clear();
	}
	
	public void clearReputationServerConfigurations() {
		this.starpulseServers.clear();
		this.webpulseServers.clear();
	}
	
	public void clearSignatureConfigurations() {
		this.allowedSignatures.clear();
		this.blockedSignatures.clear();
		this.warningSignatures.clear();
	}
	
	public void clearUserAgentConfigurations() {
		this.userAgentFilters.clear();
	}
	
	/**
	 * Returns the live set, not a copy. Elements added through it skip the action and source
	 * stamping that the add methods do.
	 */
	public Set<XNDCWebFilterCategory> getAllowedCategories() {
		return allowedCategories;
	}

	public Set<XNDCWebFilterSignature> getAllowedSignatures() {
		return allowedSignatures;
	}

	public Set<XNDCWebFilterCategory> getBlockedCategories() {
		return blockedCategories;
	}

	public Set<XNDCWebFilterSignature> getBlockedSignatures() {
		return blockedSignatures;
	}

	public Set<XNDCWebFilterIPRange> getIPRange() {
		return ipRange;
	}

	public Set<XNDCWebFilterOverride> getPrivateBlacklists() {
		return privateBlacklists;
	}

	public Set<XNDCWebFilterOverride> getPrivateWhitelists() {
		return privateWhitelists;
	}

	public Set<XNDCServer> getStarpulseServers() {
		return starpulseServers;
	}

	public Set<Object> getUserAgentFilters() {
		return userAgentFilters;
	}

	public Set<XNDCWebFilterOverride> getUserBlacklists() {
		return userBlacklists;
	}

	public Set<XNDCWebFilterOverride> getUserWhitelists() {
		return userWhitelists;
	}

	public Set<XNDCWebFilterSignature> getWarningSignatures() {
		return warningSignatures;
	}

	public Set<XNDCServer> getWebpulseServers() {
		return webpulseServers;
	}
	
	/**
	 * Stamps ALLOW and PRODUCT on every element, then keeps the caller's own set as the field, so
	 * later changes the caller makes to it show up here. A null argument throws
	 * NullPointerException in the loop before the field changes, and an empty set simply replaces
	 * the current one.
	 */
	public void setAllowedCategories(Set<XNDCWebFilterCategory> allowedCategories) {
		for (XNDCWebFilterCategory webCategory : allowedCategories) {
			webCategory.setAction(XNDCRuleAction.ALLOW);
			webCategory.setSource(XNDCRuleSource.PRODUCT);
		}
		this.allowedCategories = allowedCategories;
	}

	public void setAllowedSignatures(Set<XNDCWebFilterSignature> allowedSignatures) {
		for (XNDCWebFilterSignature signature : allowedSignatures) {
			signature.setAction(XNDCRuleAction.ALLOW);
			signature.setSource(XNDCRuleSource.PRODUCT);
		}
		this.allowedSignatures = allowedSignatures;
	}

	/**
	 * Elements get the BLOCK action and PRODUCT source before the set is stored.
	 */
	public void setBlockedCategories(Set<XNDCWebFilterCategory> blockedCategories) {
		for (XNDCWebFilterCategory webCategory : blockedCategories) {
			webCategory.setAction(XNDCRuleAction.BLOCK);
			webCategory.setSource(XNDCRuleSource.PRODUCT);
		}
		this.blockedCategories = blockedCategories;
	}

	public void setBlockedSignatures(Set<XNDCWebFilterSignature> blockedSignatures) {
		for (XNDCWebFilterSignature signature : blockedSignatures) {
			signature.setAction(XNDCRuleAction.BLOCK);
			signature.setSource(XNDCRuleSource.PRODUCT);
		}
		this.blockedSignatures = blockedSignatures;
	}

	/**
	 * Every range is forced to BLOCK whatever action it carried; for example, a range whose caller
	 * set it to ALLOW is stored as BLOCK.
	 */
	public void setIPRange(Set<XNDCWebFilterIPRange> ipRange) {
		for (XNDCWebFilterIPRange ipr : ipRange) {
			ipr.setAction(XNDCRuleAction.BLOCK);
			ipr.setSource(XNDCRuleSource.PRODUCT);
		}
		this.ipRange = ipRange;
	}

	public void setPrivateBlacklists(Set<XNDCWebFilterOverride> privateBlacklists) {
		for (XNDCWebFilterOverride override : privateBlacklists) {
			override.setSource(XNDCRuleSource.PRODUCT);
			override.setAction(XNDCRuleAction.BLOCK);
		}
		this.privateBlacklists = privateBlacklists;
	}

	public void setPrivateWhitelists(Set<XNDCWebFilterOverride> privateWhitelists) {
		for (XNDCWebFilterOverride override : privateWhitelists) {
			override.setSource(XNDCRuleSource.PRODUCT);
			override.setAction(XNDCRuleAction.ALLOW);
		}
		this.privateWhitelists = privateWhitelists;
	}

	public void setStarpulseServers(Set<XNDCServer> starpulseServers) {
		for (XNDCServer server : starpulseServers) {
			server.setType(XNDCServer.STARPULSE);
			server.setSource(XNDCRuleSource.PRODUCT);
		}
		this.starpulseServers = starpulseServers;
	}

	/**
	 * Unlike the other setters this one stamps nothing and stores the set as given, including
	 * null. With null stored, the getter returns null and clearUserAgentConfigurations throws
	 * NullPointerException.
	 */
	public void setUserAgentFilters(Set<Object> userAgentFilters) {
		this.userAgentFilters = userAgentFilters;
	}

	/**
	 * Both user setters stamp CUSTOMER, so passing a set of PRODUCT overrides here relabels each
	 * of them as a customer entry.
	 */
	public void setUserBlacklists(Set<XNDCWebFilterOverride> userBlacklists) {
		for (XNDCWebFilterOverride override : userBlacklists) {
			override.setSource(XNDCRuleSource.CUSTOMER);
			override.setAction(XNDCRuleAction.BLOCK);
		}
		
		this.userBlacklists = userBlacklists;
	}

	public void setUserWhitelists(Set<XNDCWebFilterOverride> userWhitelists) {
		
		for (XNDCWebFilterOverride override : userWhitelists) {
			override.setSource(XNDCRuleSource.CUSTOMER);
			override.setAction(XNDCRuleAction.ALLOW);
		}
		
		this.userWhitelists = userWhitelists;
	}

	public void setWarningSignatures(Set<XNDCWebFilterSignature> warningSignatures) {
		for (XNDCWebFilterSignature signature : warningSignatures) {
			signature.setAction(XNDCRuleAction.WARNING);
			signature.setSource(XNDCRuleSource.PRODUCT);
		}
		
		this.warningSignatures = warningSignatures;
	}

	/**
	 * Sets the WEBPULSE type on each server, overwriting any STARPULSE type. A server object
	 * passed to both server setters ends up with the type of whichever setter ran last.
	 */
	public void setWebpulseServers(Set<XNDCServer> webpulseServers) {
		for (XNDCServer server : webpulseServers) {
			server.setType(XNDCServer.WEBPULSE);
			server.setSource(XNDCRuleSource.PRODUCT);
		}
		
		this.webpulseServers = webpulseServers;
	}	
}
