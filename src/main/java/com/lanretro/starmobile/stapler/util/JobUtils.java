/*
 * Helpers for jobs, based on the type and scan tags of their specs. One formats a one-line log
 * description. The other rejects jobs that lack those tags or set both classifier filters.
 */
package com.lanretro.starmobile.stapler.util;

import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.StaplerException;

public class JobUtils {

    public static boolean initialized = false;

    /**
     * For example, ID 7 with type "full" and scan "quick" gives "#ID 7, #type full, #scan quick";
     * an absent tag prints as null.
     */
    public static String describeJob(IJob job) {
        Long id = job.getID();
        ITaggable spec = job.getSpecs();
        String type = spec.tag("type");
        String scan = spec.tag("scan");

        return new StringBuilder()
                .append("#ID ").append(id)
                .append(", #").append("type").append(" ").append(type)
                .append(", #").append("scan").append(" ").append(scan)
                .toString();
    }

    /**
     * Checks in order and throws on the first problem, always with code 1: null job, missing type,
     * missing scan, then include and exclude classifiers both present. Either classifier alone is
     * allowed.
     */
    public static void validateJob(IJob job) throws StaplerException {
        if (job == null) {
            throw new StaplerException("Job is null", 1);
        }

        ITaggable spec = job.getSpecs();
        if (spec.tag("type") == null) {
            throw new StaplerException("Invalid job type", 1);
        }
        if (spec.tag("scan") == null) {
            throw new StaplerException("Invalid job scan", 1);
        }

        if (spec.tag("exclude_classifier") != null &&
                spec.tag("include_classifier") != null) {
            throw new StaplerException("Cannot specify include/exclude tags at same time.", 1);
        }
    }

}
