/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renmevik.oswn_android.bean;

public class SingleSelectEntity {

}
