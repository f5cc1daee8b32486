package com.galrovio.galrovio.CDM.Inventory;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * An app inventory sent to CDM (Gson-serialized): a full or delta scan with a sequence number.
 */
@Keep
public class CDMAppInventory {
    public int sequenceNumber;
    public String deviceId;
    public String invType;
    public ArrayList<CDMApplication> applications;
}
