/*
 * Lists the stored upload jobs, or only those whose status is in UploadJobStore.activeStatuses.
 * Each job is converted to its model form, and the list goes into the response under UploadJobs as
 * a Gson JSON tree with snake_case field names.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.galrovio.galrovio.database.raw_object.UploadJobData;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import app.apkinfo.UploadJobStore;
import app.device.MdmCommandHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListUploadJobs extends AbstractMdmCommand {
    public static final Logger logger = LoggerFactory.getLogger(ListUploadJobs.class);
    /**
     * Gson maps camelCase field names to lower case with underscores, so a field named jobStatus
     * would appear as job_status.
     */
    public static final FieldNamingPolicy FIELD_NAMING_POLICY = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

    public ListUploadJobs(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

	@SneakyThrows
	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) {
        boolean onlyNotHandled = requestData.getJSONObject("Command").optBoolean("only_not_handled", false);
        UploadJobStore jobStore = mdmClient.deviceState;
        ArrayList models = null;

        try {
            // Jobs come back in ascending id order either way; only_not_handled just adds the
            // status filter.
            List jobs = !onlyNotHandled
                    ? jobStore.getDao().queryBuilder().orderBy("id", true).query()
                    : jobStore.getDao().queryBuilder().orderBy("id", true).where()
                            .in("status", UploadJobStore.activeStatuses).query();
            // Lists.transform returns a lazy view, so copying it into an ArrayList runs toModel
            // once per job right here.
            models = new ArrayList<>(Lists.transform(jobs, job -> jobStore.toModel((UploadJobData) job)));
        } catch (SQLException e) {
            UploadJobStore.log.error("Jobs query failed", e);
        }

        // If the query failed, models is still null and Gson turns it into a JSON null. The method
        // still returns true.
        responseData.put("UploadJobs", new GsonBuilder()
                .setFieldNamingPolicy(FIELD_NAMING_POLICY)
                .create().toJsonTree(models));

        return true;
	}

	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}
}
