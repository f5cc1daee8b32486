package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.CommonException;

/**
 * APIs for Pluto
 */
public interface IPluto {
    /**
     * get latest definitions path.
     */
    String getLatestDefPath();

    /**
     * get meta data for given definitions.
     * @param defType, the type of definition {@link com.lanretro.starmobile.pluto.DefType}
     * @param deviceId, the id of the requested device.
     */
    MetaDataInfo getLatestMetaData(String defType, String deviceId) throws CommonException;

    /**
     * get definitions path for previous latest version.
     */
    String getPreviousDefPath();
}
