/*
 * Holds a definition's type, metadata and directory, and picks the concrete query strategy that
 * later calls are forwarded to. The constructor checks that the directory exists.
 * regiesterQueryStrategy either accepts a given strategy or chooses one from metadata flags and
 * sizes. getStepProxy and getRequest then delegate to that choice, so registration must come
 * first. The full, incremental and split strategies also extend this class and are built with the
 * same three arguments, so each of them repeats the directory check.
 */
package com.lanretro.starmobile.pluto.core.strateges;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.StrategyInfo;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;

import lombok.SneakyThrows;

import java.io.File;
import java.util.List;

public class AbstractQueryStrategy {

    public File mDefDirObj;
    public String mDefType;
    public MetaDataInfo mMetaDataInfo;
    public IQueryStrategy mQueryStrategy;

    @SneakyThrows
    public AbstractQueryStrategy(String defType, MetaDataInfo metaDataInfo, File defDirObj) {
        if (!defDirObj.exists() || !defDirObj.isDirectory()) {
            throw new CommonException("Invalid def path:" + defDirObj.getAbsolutePath());
        }

        mMetaDataInfo = metaDataInfo;
        mDefDirObj = defDirObj;
        mDefType = defType;
    }

    public void regiesterQueryStrategy(final IQueryStrategy strategy) throws CommonException {
        if (strategy != null) {
            mQueryStrategy = strategy;
            return;
        }


        // These casts unbox the metadata values, so keys 106, 107 and 1012 and flags 2001 to 2003
        // must be present with these types.
        long dirTotalSize = (long) mMetaDataInfo.get(106);
        int chunkMaxCount = (int) mMetaDataInfo.get(107);

        StrategyInfo defStrategies = (StrategyInfo) mMetaDataInfo.get(1012);

        boolean isDefUpdateEnabled = (boolean) defStrategies.get(2001);
        boolean isDefIncrementalUpdateEnabled = (boolean) defStrategies.get(2002);
        boolean isDefSplitQuerySupported = (boolean) defStrategies.get(2003);


        if (!isDefUpdateEnabled) {
            throw new CommonException("The DEF cannot support strategy full, meaning the update is disabled");
        }



        // Checks run in order and the first match wins, and a null def type picks full whatever
        // the flags say. For example, with incremental disabled and split supported, a 3 MB total
        // picks split, 1 MB with 12 chunks also picks split, and 1 MB with 8 chunks falls to full.
        if (mDefType == null) {
            mQueryStrategy = new FullQueryStrategy(mDefType, mMetaDataInfo, mDefDirObj);
        } else if (isDefIncrementalUpdateEnabled){
                //incremental strategy;
                mQueryStrategy = new IncrementalQueryStrategy(mDefType, mMetaDataInfo, mDefDirObj);
        } else if (dirTotalSize > 2097152L && isDefSplitQuerySupported) {

            // more than 2 MB in total
            mQueryStrategy = new SplitQueryStrategy(mDefType, mMetaDataInfo, mDefDirObj);

        } else if (chunkMaxCount > 10 && isDefSplitQuerySupported) {

            mQueryStrategy = new SplitQueryStrategy(mDefType, mMetaDataInfo, mDefDirObj);

        } else {
            mQueryStrategy = new FullQueryStrategy(mDefType, mMetaDataInfo, mDefDirObj);
        }

    }



    @SneakyThrows
    public IQueryStep getStepProxy() {
        // Throws until regiesterQueryStrategy has stored a strategy; @SneakyThrows rethrows it
        // without a throws clause.
        if (mQueryStrategy == null) {
            throw new CommonException("Query Strategy cannot be defined");
        } else {
            return mQueryStrategy.getStepProxy();
        }
    }


    public List<DefRequestEntity> getRequest(List<DefRequestEntity> previousRequest) throws CommonException {

        if (mQueryStrategy == null) {
            throw new CommonException("Query Strategy cannot be defined");
        } else {
            return mQueryStrategy.getRequests(previousRequest);
        }
    }

    public String getDefType() {
        return mDefType;
    }

    public File getDefDirObj() {
        return mDefDirObj;
    }

    public MetaDataInfo getMetaDataInfo() {
        return mMetaDataInfo;
    }
}
