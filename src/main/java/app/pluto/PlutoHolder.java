/*
 * Holds a context for each instance, plus static fields for a shared IPluto service, its
 * MetaDataInfo and a singleton reference.
 */
package app.pluto;

import android.content.Context;

import com.lanretro.starmobile.pluto.IPluto;
import com.lanretro.starmobile.pluto.MetaDataInfo;

public class PlutoHolder {
    public Context context;

    public static IPluto plutoService;
    public static MetaDataInfo metaData;

    public static PlutoHolder instance = null;
    public PlutoHolder (Context context) {
        this.context = context;
    }
}
