package lib.proto.descriptors.runtime.assign;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Stand-in for the assigner that DendriteDescriptors hands to internalBuildGeneratedFileFrom.
 * The real one stores each message descriptor and field accessor table of the dendrite file in
 * DendriteDescriptors; which message sits at which position, and its field names, are only in the
 * encoded descriptor, which is not decoded in this tree. So it refuses.
 */
public final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        throw new UnsupportedOperationException("dendrite descriptor order is only in the encoded descriptor");
    }
}
