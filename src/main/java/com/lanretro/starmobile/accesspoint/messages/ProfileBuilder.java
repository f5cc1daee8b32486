package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link ServiceList}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ProfileBuilder extends GeneratedMessage.Builder<ProfileBuilder> {
    private int bitField0_;
    private Object version = "";
    private List<PackageInfo2> services = java.util.Collections.emptyList();
    private boolean servicesMutable;
    private List<ComponentInfo> modules = java.util.Collections.emptyList();
    private boolean modulesMutable;

    public ProfileBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ProfileBuilder(Object parent, UnusedHolder marker) {
    }

    public static ProfileBuilder create() {
        return new ProfileBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ServiceList.defaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ProfileBuilder clear() {
        super.clear();
        version = "";
        services = java.util.Collections.emptyList();
        servicesMutable = false;
        modules = java.util.Collections.emptyList();
        modulesMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public ProfileBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ServiceList getDefaultInstanceForType() {
        return ServiceList.defaultInstance();
    }

    @Override
    public ServiceList build() {
        ServiceList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ServiceList buildPartial() {
        ServiceList result = new ServiceList(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        ServiceList.setVersion(result, version);
        if (servicesMutable) {
            services = Collections.unmodifiableList(services);
            servicesMutable = false;
        }
        ServiceList.setServices(result, services);
        if (modulesMutable) {
            modules = Collections.unmodifiableList(modules);
            modulesMutable = false;
        }
        ServiceList.setModules(result, modules);
        ServiceList.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ProfileBuilder mergeFrom(Message other) {
        if (other instanceof ServiceList) {
            return mergeFrom((ServiceList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProfileBuilder mergeFrom(ServiceList other) {
        if (other == ServiceList.defaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            version = other.version;
            bitField0_ |= 0x00000001;
        }
        if (!other.services.isEmpty()) {
            if (services.isEmpty()) {
                services = other.services;
                servicesMutable = false;
            } else {
                ensureServicesIsMutable();
                services.addAll(other.services);
            }
        }
        if (!other.modules.isEmpty()) {
            if (modules.isEmpty()) {
                modules = other.modules;
                modulesMutable = false;
            } else {
                ensureModulesIsMutable();
                modules.addAll(other.modules);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureServicesIsMutable() {
        if (!servicesMutable) {
            services = new ArrayList<PackageInfo2>(services);
            servicesMutable = true;
        }
    }

    private void ensureModulesIsMutable() {
        if (!modulesMutable) {
            modules = new ArrayList<ComponentInfo>(modules);
            modulesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ProfileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ServiceList parsedMessage = null;
        try {
            parsedMessage = (ServiceList) ServiceList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ServiceList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<PackageInfo2> getServicesList() {
        return java.util.Collections.unmodifiableList(services);
    }

    public int getServicesCount() {
        return services.size();
    }

    public PackageInfo2 getServices(int index) {
        return services.get(index);
    }

    public ProfileBuilder setServices(int index, PackageInfo2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureServicesIsMutable();
        services.set(index, value);
        onChanged();
        return this;
    }

    public ProfileBuilder addServices(PackageInfo2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureServicesIsMutable();
        services.add(value);
        onChanged();
        return this;
    }

    public ProfileBuilder addAllServices(Iterable<? extends PackageInfo2> newValues) {
        ensureServicesIsMutable();
        for (PackageInfo2 value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            services.add(value);
        }
        onChanged();
        return this;
    }

    public ProfileBuilder clearServices() {
        services = java.util.Collections.emptyList();
        servicesMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<ComponentInfo> getModulesList() {
        return java.util.Collections.unmodifiableList(modules);
    }

    public int getModulesCount() {
        return modules.size();
    }

    public ComponentInfo getModules(int index) {
        return modules.get(index);
    }

    public ProfileBuilder setModules(int index, ComponentInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureModulesIsMutable();
        modules.set(index, value);
        onChanged();
        return this;
    }

    public ProfileBuilder addModules(ComponentInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureModulesIsMutable();
        modules.add(value);
        onChanged();
        return this;
    }

    public ProfileBuilder addAllModules(Iterable<? extends ComponentInfo> newValues) {
        ensureModulesIsMutable();
        for (ComponentInfo value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            modules.add(value);
        }
        onChanged();
        return this;
    }

    public ProfileBuilder clearModules() {
        modules = java.util.Collections.emptyList();
        modulesMutable = false;
        onChanged();
        return this;
    }

    public boolean hasContent() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getContent() {
        Object ref = version;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            version = s;
        }
        return s;
    }

    public ProfileBuilder setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        version = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ProfileBuilder clearContent() {
        bitField0_ &= ~0x00000001;
        version = "";
        onChanged();
        return this;
    }
}
