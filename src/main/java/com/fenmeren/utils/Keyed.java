/*
 * Items that expose a nullable key and are ordered through the raw Comparable contract.
 */
package com.fenmeren.utils;

import androidx.annotation.Nullable;

public interface Keyed<K> extends Comparable {

    @Nullable K getKey();

}
