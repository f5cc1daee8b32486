/*
 * Reads a binary Android manifest from a stream of at most 524288 bytes. It walks the manifest's
 * chunks and collects the version code, minimum SDK, requested and declared permissions, features,
 * components and intent-filter actions. The constructor buffers the bytes and calls parseXmlTree,
 * which first uses findXmlStartOffset to load the string pool and resource map that each element
 * chunk is later decoded against. parseXmlTree keeps a stack of element names so that
 * shouldParseElement can judge each element by its parent and skip whole subtrees it rejects.
 * Accepted elements go to parseElementAttributes, which fills the public fields; the getters
 * expose the results, and getPermissionSig derives digests from the requested permission list.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class AndroidManifest {

    /**
     * Set by findXmlStartOffset from the chunks that come before the first namespace or element
     * chunk; every ChunkElementTreeNode is built against these two, so they must be filled before
     * tree parsing starts.
     */
    public ChunkStringPool stringPool;
    public ChunkResourceMap resourceMap;
    /**
     * Guard flags so only the first usable versionCode and minSdkVersion attribute is taken and
     * later ones are ignored; with no match, both values stay 0.
     */
    public boolean versionCodeParsed = false;
    public boolean minSdkParsed = false;
    public int versionCode = 0;
    public int minSdkVersion = 0;
    public final Set<String> actions;
    /**
     * A list, unlike the sets beside it, so it keeps declaration order and duplicates;
     * getPermissionSig relies on both and sorts it in place.
     */
    public final List<String> requestedPermissions;
    public final Set<String> declaredPermissions;
    public final Set<String> activities;
    public final Set<String> providers;
    public final Set<String> receivers;
    public final Set<String> requestedFeatures;
    public final Set<String> services;
    /**
     * Filled lazily by getPermissionSig and empty until then; it is returned directly, not
     * wrapped, and holds one to three digests.
     */
    public Set<String> permissionSig;

    /**
     * The declared size is checked before reading, and the running buffer size again after every
     * 512-byte read, so a stream that reports a smaller size is still stopped once it passes
     * 524288 bytes. Any RuntimeException from parsing, such as a non-numeric value, an empty-stack
     * pop or a bad chunk size, is rethrown as XmlParseException carrying the byte count read so
     * far, while IOException from the stream passes through unwrapped.
     */
    public AndroidManifest(InputStream inputStream, long inputStreamSize) throws XmlParseException, IOException {
        if (524288L < inputStreamSize) {
            throw new XmlParseException("AndroidManifest.xml is too big (size = " + inputStreamSize + " bytes).");
        }
        actions = new HashSet<String>();
        requestedPermissions = new ArrayList<String>();
        declaredPermissions = new HashSet<String>();
        activities = new HashSet<String>();
        providers = new HashSet<String>();
        receivers = new HashSet<String>();
        requestedFeatures = new HashSet<String>();
        services = new HashSet<String>();
        permissionSig = new HashSet<String>();
        ByteArrayOutputStream contentStream = null;
        try {
            contentStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[512];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                contentStream.write(buffer, 0, read);
                if (524288L < contentStream.size()) {
                    throw new XmlParseException("AndroidManifest.xml is too big (size > 524288 bytes).");
                }
            }
            byte[] fileContent = contentStream.toByteArray();
            parseXmlTree(fileContent);

            Logxx.v("Parsed from AndroidManifest.xml:\n"
                    + "    versionCode = " + versionCode + "\n"
                    + "    minSdkVersion = " + minSdkVersion + "\n"
                    + "    actions = " + actions + " (size = " + actions.size() + ")\n"
                    + "    requestedPermissions = " + requestedPermissions + " (size = " + requestedPermissions.size()
                    + ")\n" + "    declaredPermissions = " + declaredPermissions + " (size = "
                    + declaredPermissions.size() + ")\n" + "    activities = " + activities + " (size = "
                    + activities.size() + ")\n" + "    providers = " + providers + " (size = " + providers.size() + ")\n"
                    + "    receivers = " + receivers + " (size = " + receivers.size() + ")\n"
                    + "    requestedFeatures = " + requestedFeatures + " (size = " + requestedFeatures.size() + ")\n"
                    + "    services = " + services + " (size = " + services.size() + ")\n");
        } catch (RuntimeException e) {
            int xmlSize = contentStream != null ? contentStream.size() : 0;
            throw new XmlParseException("Failed to parse AndroidManifest.xml (size = "
                    + xmlSize + " bytes).", e);
        } finally {
            CommonUtils.closeQuietly(contentStream);
        }
    }

    /**
     * parsedLimit is -1 while parsing normally; when an element is rejected, it records the stack
     * depth including that element, and every start chunk below it is only pushed as a
     * placeholder. Example: with the stack holding the namespace placeholder and manifest, a
     * rejected child makes the depth 3, so parsedLimit is 3; a grandchild pushes to 4 and its end
     * pops to 3, which keeps skipping, and the child's end pops to 2, below 3, which resets
     * parsedLimit.
     */
    private void parseXmlTree(byte[] xml) throws CharacterCodingException {
        ChunkTreeNodeHeader treeNode;
        Logxx.v("xml: Binary AndroidManifest.xml size is " + xml.length);
        Stack<String> elementNameStack = new Stack<String>();
        int parsedLimit = -1;

        int offset = findXmlStartOffset(xml);
        while (offset < xml.length) {
            ChunkType chunkType = ChunkType.valueOf(XmlParserUtil.readLittleEndianInt16(xml, offset));
            treeNode = new ChunkTreeNodeHeader(xml, offset);
            Logxx.v("Parsing XML tree node, " + treeNode.getBriefDescription());
            switch (chunkType) {
            case RES_XML_START_NAMESPACE_TYPE:
                // The placeholder acts as the parent name for the root element, so
                // shouldParseElement accepts a root only if it is manifest.
                elementNameStack.push("FakeElementNameForNamespaceChunk");
                Logxx.v("xml: namespace name = FakeElementNameForNamespaceChunk");
                break;
            case RES_XML_END_NAMESPACE_TYPE:
                // Balances the push above; an unmatched end chunk pops an empty stack and throws,
                // which the constructor wraps.
                elementNameStack.pop();
                break;
            case RES_XML_START_ELEMENT_TYPE:
                if (-1 != parsedLimit) {
                    // It means we are currently under an ignored element and just need to parse till it is done,
                    // so the only thing we need to do is to push this new ignored element to the stack.
                    elementNameStack.push("whatever_ignored_element_name");
                    Logxx.v("xml: Ignored as still under an ignored element");
                    break;
                }

                ChunkElementTreeNode chunkTreeNode = new ChunkElementTreeNode(xml, offset, stringPool, resourceMap);
                // Reassigned so that the next-offset step below reads from the element node built
                // for this chunk.
                treeNode = chunkTreeNode;
                String parentElementName = (elementNameStack.empty() ? "FakeElementNameForNamespaceChunk"
                        : elementNameStack.peek());

                // Pushed before the check so the matching end chunk pops it whether or not the
                // element is kept.
                elementNameStack.push(chunkTreeNode.getName());
                if (!shouldParseElement(parentElementName, chunkTreeNode.getName())) {
                    parsedLimit = elementNameStack.size();
                    Logxx.v("xml: Ignored useless or imformat element: " + chunkTreeNode.getName()
                            + " contained in " + parentElementName + ", ignored position is " + parsedLimit);
                    break;
                }

                parseElementAttributes(chunkTreeNode, parentElementName);
                break;
            case RES_XML_END_ELEMENT_TYPE:
                String topElement = elementNameStack.pop();
                if (parsedLimit > elementNameStack.size()) {
                    Logxx.v("xml: done parsing ignored element, back to normal, " + topElement);
                    parsedLimit = -1;
                }
                break;
            default:
                Logxx.v("xml: skipped current chunk " + Integer.toHexString(chunkType.getValue()));
                break;
            }

            // Each chunk header gives where the next chunk starts; requiring strict forward
            // movement stops a zero or negative size from looping forever.
            int nextOffset = treeNode.getNextChunkOffset();
            if (nextOffset <= offset) {
                throw new IllegalStateException("Invalid chunk size at offset " + offset);
            }
            offset = nextOffset;
        }
    }

    /**
     * Accepts only manifest at the root; its uses-permission, permission, uses-sdk, uses-feature
     * and application children; application's activity, provider, receiver and service;
     * intent-filter under activity, receiver or service; and action under intent-filter. The
     * parent branches run first, so an intent-filter directly under application is rejected by the
     * application branch, and one under provider fails the intent-filter branch; any false drops
     * the element's whole subtree.
     */
    private boolean shouldParseElement(String parentElementName, String currElementName) {
        if (parentElementName.equals("FakeElementNameForNamespaceChunk")) {
            return currElementName.equals("manifest");
        }

        if (parentElementName.equals("manifest")) {
            return currElementName.equals("uses-permission") || currElementName.equals("permission")
                    || currElementName.equals("uses-sdk") || currElementName.equals("uses-feature")
                    || currElementName.equals("application");
        }
        if (parentElementName.equals("application")) {
            return currElementName.equals("activity") || currElementName.equals("provider")
                    || currElementName.equals("receiver") || currElementName.equals("service");
        }

        if (currElementName.equals("intent-filter")) {
            return (parentElementName.equals("activity") || parentElementName.equals("receiver") || parentElementName
                    .equals("service"));
        }

        // this is for action such as 'android.intent.action.MAIN'
        if (parentElementName.equals("intent-filter")) {
            return (currElementName.equals("action"));
        }
        return false;
    }

    private void parseElementAttributes(ChunkElementTreeNode chunkTreeNode, String parentElementName)
            throws CharacterCodingException {

        String nodeName = chunkTreeNode.getName();
        // Attributes with a null or empty value are skipped before any match. Each branch needs
        // node name, parent name and attribute id to agree, and several branches share one id,
        // told apart only by node and parent.
        for (ChunkAttribute attribute : chunkTreeNode.getAttributes()) {
            String attrValue = attribute.getAttrValue();
            // Attributes are identified by their framework resource ids (e.g. versionCode, minSdkVersion, name).
            int attrId = attribute.getAttrId();
            if (attrValue == null || attrValue.length() == 0) {
                continue;
            }

            // Only the first non-empty match counts. Integer.parseInt expects a decimal string, so
            // "16" gives 16 (logged as 0x10), while a non-decimal value throws
            // NumberFormatException, which the constructor reports as XmlParseException.
            if (nodeName.equals("manifest") && attrId == 0x0101021b && !versionCodeParsed) {
                versionCodeParsed = true;
                versionCode = Integer.parseInt(attrValue);
                Logxx.v("parsed versionCode = 0x" + Integer.toHexString(versionCode));
            } else if (parentElementName.equals("manifest") && nodeName.equals("uses-sdk") && attrId == 0x0101020c
                    && !minSdkParsed) {
                minSdkParsed = true;
                minSdkVersion = Integer.parseInt(attrValue);
                Logxx.v("parsed minSdkVerion = 0x" + Integer.toHexString(minSdkVersion));
            } else if (parentElementName.equals("manifest") && nodeName.equals("uses-permission") && attrId == 0x01010003) {
                // Appended without deduplication, so a permission listed twice appears twice here
                // and in getPermissionCount.
                requestedPermissions.add(attrValue);
                Logxx.v("parsed requested permission: " + attrValue);
            } else if (parentElementName.equals("manifest") && nodeName.equals("permission") && attrId == 0x01010003) {
                declaredPermissions.add(attrValue);
                Logxx.v("parsed declared permission: " + attrValue);
            } else if (parentElementName.equals("manifest") && nodeName.equals("uses-feature") && attrId == 0x01010003) {
                requestedFeatures.add(attrValue);
                Logxx.v("parsed feature: " + attrValue);
            } else if (parentElementName.equals("application") && nodeName.equals("activity") && attrId == 0x01010003) {
                activities.add(attrValue);
                Logxx.v("parsed activity: " + attrValue);
            } else if (parentElementName.equals("application") && nodeName.equals("receiver") && attrId == 0x01010003) {
                receivers.add(attrValue);
                Logxx.v("parsed receiver: " + attrValue);
            } else if (parentElementName.equals("application") && nodeName.equals("service") && attrId == 0x01010003) {
                services.add(attrValue);
                Logxx.v("parsed service: " + attrValue);
            } else if (parentElementName.equals("application") && nodeName.equals("provider") && attrId == 0x01010003) {
                providers.add(attrValue);
                Logxx.v("parsed provider: " + attrValue);
            } else if (parentElementName.equals("intent-filter") && nodeName.equals("action") && attrId == 0x01010003) {
                Logxx.v("parsed action: " + attrValue);
                // Actions from every accepted intent-filter, across all components, merge into
                // this one set.
                actions.add(attrValue);
            }
        }
    }

    /**
     * Walks the chunks after the file header until the first namespace-start or element-start
     * chunk and returns its offset, storing the string pool and resource map met on the way; any
     * other chunk is skipped by its own size. If no such chunk exists, the offset eventually
     * leaves the array and IllegalStateException is thrown, as it also is when a chunk's size
     * fails to move the offset forward.
     */
    private int findXmlStartOffset(byte[] xml) {
        // The first chunk follows the 8-byte file header
        int offset = 8;

        while (true) {
            if (offset < 0 || offset >= xml.length) {
                throw new IllegalStateException("Chunk offset out of range: " + offset);
            }
            int chunkOffset = offset;
            ChunkType chunkType = ChunkType.valueOf(XmlParserUtil.readLittleEndianInt16(xml, offset));
            if (chunkType == ChunkType.RES_XML_START_NAMESPACE_TYPE || chunkType == ChunkType.RES_XML_START_ELEMENT_TYPE) {
                return offset;
            }
            switch (chunkType) {
            case RES_STRING_POOL_TYPE:
                stringPool = new ChunkStringPool(xml, offset);
                offset = stringPool.getNextChunkOffset();
                Logxx.v(stringPool.getBriefDescription());
                break;
            case RES_XML_RESOURCE_MAP_TYPE:
                resourceMap = new ChunkResourceMap(xml, offset);
                offset = resourceMap.getNextChunkOffset();
                Logxx.v(resourceMap.getBriefDescription());
                break;
            default: {
                ChunkHeaderAbstract treeNode = new ChunkGeneric(xml, offset);
                offset = treeNode.getNextChunkOffset();
                Logxx.v("parseTillResXmlFirstChunk ignored: " + treeNode.getBriefDescription());
                break;
            }
            }
            if (offset <= chunkOffset) {
                throw new IllegalStateException("Invalid chunk size at offset " + chunkOffset);
            }
        }
    }

    /**
     * Permissions are concatenated with no separator before hashing, so the lists [ab, c] and [a,
     * bc] give the same hex digest.
     */
    private String computeHash(Collection<String> permissionsToBeHashed) {
        StringBuilder sb = new StringBuilder();
        for (String permission : permissionsToBeHashed) {
            sb.append(permission);
        }
        return CommonUtils.bytes2Hex(CommonUtils.getStringSha2(sb.toString()));
    }

    public Set<String> getRequestedPermissions() {
        // Copied into a new HashSet, so duplicates collapse and order is lost: a list [A, A]
        // yields a one-element set while getPermissionCount still returns 2.
        return Collections.unmodifiableSet(new HashSet<String>(requestedPermissions));
    }

    /**
     * Computed only on the first call that finds requested permissions, then cached. Three digests
     * are added: the original order, the sorted order, and the sorted list with repeats removed.
     * Example: [B, A, B] hashes BAB, then ABB, then AB; with a single permission all three strings
     * match, so the set holds one digest. The sort acts on requestedPermissions itself, so later
     * reads of that list see sorted order.
     */
    public Set<String> getPermissionSig() {
        if ((permissionSig.size() == 0) && (requestedPermissions.size() != 0)) {
            // Hash the original order, then the sorted sequence
            permissionSig.add(computeHash(requestedPermissions));
            Collections.sort(requestedPermissions);
            permissionSig.add(computeHash(requestedPermissions));
            // Remove the duplicate permission name
            List<String> removeDuplicate = new ArrayList<String>();
            // Index 0 exists because the outer check requires a non-empty list; after sorting,
            // equal names sit next to each other, so comparing only with the last kept name
            // removes every duplicate.
            String lastPermission = requestedPermissions.get(0);
            removeDuplicate.add(lastPermission);
            for (int i = 1; i < requestedPermissions.size(); i++) {
                String currentPermission = requestedPermissions.get(i);
                // add current permission name if the permission is different from last one
                if (!(currentPermission.equals(lastPermission))) {
                    removeDuplicate.add(currentPermission);
                    lastPermission = currentPermission;
                }
            }
            permissionSig.add(computeHash(removeDuplicate));
        }
        return permissionSig;
    }

    /**
     * Counts list entries with duplicates included, unlike the size of getRequestedPermissions.
     */
    public int getPermissionCount() {
        return requestedPermissions.size();
    }

    public Set<String> getDeclaredPermissions() {
        // These getters return unmodifiable views over the live sets, not copies, so callers see
        // later changes but cannot add or remove entries.
        return Collections.unmodifiableSet(declaredPermissions);
    }

    public Set<String> getActions() {
        return Collections.unmodifiableSet(actions);
    }

    /**
     * Returns 0 when the manifest had no usable value, which only versionCodeParsed tells apart
     * from a real 0; getMinSdkVersion behaves the same with minSdkParsed.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public Set<String> getRequestedFeatures() {
        return Collections.unmodifiableSet(requestedFeatures);
    }

    public Set<String> getActivities() {
        return Collections.unmodifiableSet(activities);
    }

    public Set<String> getProviders() {
        return Collections.unmodifiableSet(providers);
    }

    public Set<String> getReceivers() {
        return Collections.unmodifiableSet(receivers);
    }

    public Set<String> getServices() {
        return Collections.unmodifiableSet(services);
    }
}
