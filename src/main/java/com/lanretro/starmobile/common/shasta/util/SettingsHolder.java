/*
 * Holds the settings one query client needs: content type, retry count, module version, server
 * URL, device GUID, auth token and reputation format version bookkeeping. The constructor reads
 * the auth token and latest queried version from PersistentValues, and their setters write them
 * back, so both survive restarts. The other values live only in memory.
 */
package com.lanretro.starmobile.common.shasta.util;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.common.PersistentValues;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.DeviceProxy;

public final class SettingsHolder {
	public String contentType = "application/octet-stream";
	public int maxFailRetryCount = 3;
	public int moduleVersion = 0;

	public final Context mContext;
	public String mServerUrl;
	public final String keyPrefix;

	public final byte[] mClientGuid;


	// Minimum reputation format version accepted as valid.
	public int mMinimumValidRepuVersion;

	public byte[] clientAuthToken;

	public static int flag;
	public static int getFlag() {
		return flag;
	}

	public static int getStaticCheckValue() {
		if (getFlag() == 0) {
			return 0x39;
		}

		return 0;
	}

	public static void setFlag(int l) {
		flag = l;
	}

	static {
		if (getFlag() == 0) {
			setFlag(0x5f);
		}
	}

	// Last queried/loaded reputation format version (0 
	// means none).
	public int latestQueriedRepuVersion;
	/**
	 * Prefixed with keyPrefix, so holders with different prefixes store their versions apart,
	 * while the token key "CAT" is shared by all of them.
	 */
	public final String latestRepuVersionKey;

	public final PersistentValues mPersistentValues;
	public final IPayloadHelper mPayloadHelper;

	public SettingsHolder(Context context, String keyPrefix, IPayloadHelper payloadHelper, String serverUrl) {
		this.mContext = context;
		this.keyPrefix = keyPrefix;

		mPersistentValues = new PersistentValues(context);

		latestRepuVersionKey = keyPrefix + "RepuFormatVersionLatestQueried";

		mPayloadHelper = payloadHelper;
		mClientGuid = CommonUtils.hex2Bytes(DeviceProxy.getDeviceID(context));
		mServerUrl = serverUrl;
		clientAuthToken = CommonUtils.hex2Bytes(mPersistentValues.getStringValue("CAT", null));
		mMinimumValidRepuVersion = 0;
		latestQueriedRepuVersion = mPersistentValues.getIntegerValue(latestRepuVersionKey, 0);
	}

	public byte[] getClientAuthToken() {
		return clientAuthToken;
	}

	public String getContentType() {
		return contentType;
	}

	public int getMaxFailRetryCount() {
		return maxFailRetryCount;
	}

	public int getModuleVersion() {
		return moduleVersion;
	}

	/**
	 * Passes if either threshold is met; with the minimum left at 0, any version of 0 or more
	 * passes.
	 */
	public boolean isReputationVersionValid(int version) {
		return version >= latestQueriedRepuVersion || version >= mMinimumValidRepuVersion;
	}

	/**
	 * A non-null token must be exactly 64 bytes, or the method throws before the field or the
	 * stored value changes. A null token is accepted and stored.
	 */
	public void setClientAuthToken(byte[] bs) throws CommonException {
		String hexBytes = CommonUtils.bytes2Hex(bs);
		if (bs != null) {
			if (bs.length != 64) {
				throw new CommonException("Illegal client authentication token, length is  " + bs.length + ", hex bytes are: " + hexBytes);
			}
		}
		this.clientAuthToken = bs;
		mPersistentValues.persistValue("CAT", hexBytes);
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setLatestQueriedRepuVersion(Integer number) {
		// A null or unchanged number writes nothing, which avoids a needless persistent write.
		if (number != null && !number.equals(latestQueriedRepuVersion)) {
			latestQueriedRepuVersion = number;
			mPersistentValues.persistValue(latestRepuVersionKey, number);
		}
	}

	public void setMaxFailRetryCount(int maxFailRetryCount) {
		this.maxFailRetryCount = maxFailRetryCount;
	}

	public void setModuleVersion(int moduleVersion) {
		this.moduleVersion = moduleVersion;
	}
}
