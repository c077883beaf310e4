/*
 * Items OrderSet keeps: a non-null key, ordered by compareTo.
 */
package com.fenmeren.utils;

import androidx.annotation.NonNull;

/**
 * 顺序list需要用到的类，必须强制实现
 */
public interface OrderSetObject<K> extends Comparable {
    @NonNull K getObjectKey();
}
