package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read access to the fields of {@link ScanCatalog}.
 */
public interface ScanCatalogOrBuilder extends MessageOrBuilder {
    List<String> getAddressesList();

    List<String> getHeadersList();

    List<String> getCookiesList();
}
