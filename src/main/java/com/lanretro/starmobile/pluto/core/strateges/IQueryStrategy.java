/*
 * Contract each strategy meets: turn earlier requests into the requests to send, and supply the
 * query step that runs them.
 */
package com.lanretro.starmobile.pluto.core.strateges;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;

import java.util.List;

public interface IQueryStrategy {
    List<DefRequestEntity> getRequests(List<DefRequestEntity> listDefRequestEntities) throws CommonException;
    IQueryStep getStepProxy();
}
