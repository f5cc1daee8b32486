package com.galrovio.galrovio.mdm.mdm_commands;

import android.os.Build;

import app.detection.download.DeviceInfo;
import app.device.MdmCommandHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MDM command "SecurityInfo": reports the OS version, security patch level and kernel version of
 * the device. getKernelVersion is also used by the system integrity checks to notice updates.
 */
public class SecurityInfo extends AbstractMdmCommand {
    public static final Logger logger = LoggerFactory.getLogger(SecurityInfo.class);
    public static final String KERNEL_VERSION_FILE = "/proc/version";

    public SecurityInfo(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    /**
     * The first line of /proc/version (e.g. "Linux version 4.14.116 ..."), or null when it cannot
     * be read; the reason is then added to errors.
     */
    public static String getKernelVersion(List<String> errors) {
        try (BufferedReader reader = new BufferedReader(new FileReader(KERNEL_VERSION_FILE))) {
            String line = reader.readLine();
            if (line == null) {
                errors.add("Kernel version file is empty");
            }
            return line;
        } catch (IOException e) {
            logger.warn("Couldn't read kernel version", e);
            errors.add("Couldn't read kernel version: " + e.getMessage());
            return null;
        }
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) {
        java.util.ArrayList<String> errors = new java.util.ArrayList<>();
        HashMap<String, Object> securityInfo = new HashMap<>();
        securityInfo.put("OSVersion", Build.VERSION.RELEASE);
        securityInfo.put("SecurityPatch", DeviceInfo.getSecurityPatch());
        securityInfo.put("KernelVersion", getKernelVersion(errors));
        if (!errors.isEmpty()) {
            securityInfo.put("Errors", errors);
        }
        responseData.put("SecurityInfo", securityInfo);
        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
