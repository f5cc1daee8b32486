package com.lanretro.starmobile.stapler;

import android.content.Context;

import com.lanretro.starmobile.stapler.classifier.LiveUpdatePackageImpl;
import com.lanretro.starmobile.stapler.state.DeviceStateDatabase;
import com.lanretro.starmobile.stapler.state.StaplerEngine;

/**
 * Entry point for the Stapler library.
 *
 */
final public class StaplerFactory {

    /**
     * Creates an instance of the Stapler interface. This instance is a singleton that
     * requires initialization prior to use.  This interface can be initialized
     * multiple times, in series (or repeatedly).  Once initialized, the various
     * queues will be enabled and ready for use.  When the Stapler is not
     * initialized, all jobs are accepted into the provided queues.  Once
     * initialized, the entire set of jobs will be processed in the order of
     * being received.  Queues will no longer accept new jobs is being shutdown
     * in some way.
     *
     * @param ctx
     *      An application context object.
     *
     * @return
     *      A reference to a Stapler.
     */
    public static synchronized IStapler createStapler(Context ctx) {
        // The synchronized modifier keeps concurrent first callers from entering
        // StaplerEngine.getInstance at the same time. Every call returns the same engine rather
        // than a new one.
        return StaplerEngine.getInstance(ctx);
    }



    /**
     * Creates an instance of the Stapler's device state, which
     * serializes jobs based on key identifiers.
     *
     * @param ctx
     *      An application context object.
     *
     * @return
     *      A reference to a Stapler device state.
     */
    public static IDeviceState createDeviceState(Context ctx) {
        // Not synchronized and not cached. Each call builds a new DeviceStateDatabase.
        return new DeviceStateDatabase(ctx);
    }



    /**
     * Creates a non-complete reference of the Package.  When obtained, it must be
     * populated before use.  This is usually populated by the client and submitted
     * to the Live Update interface.  Components will then provide their
     * content for installation through this package.
     *
     * @return
     *      a reference to the package.
     */
    public static ILiveUpdatePackage createLiveUpdatePackage() {
        // Each call returns a new, empty package. Strings stay null and the sequence number stays
        // 0 until the setters are called.
        return new LiveUpdatePackageImpl();
    }
}
