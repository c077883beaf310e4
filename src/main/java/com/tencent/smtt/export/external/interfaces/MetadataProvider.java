/*
 * Maps long ids to int indices, and indices back to names and ids.
 */
package com.tencent.smtt.export.external.interfaces;

public interface MetadataProvider {
    int getIndexForId(long id);

    String getNameAt(int index);

    long getIdAt(int index);
}
