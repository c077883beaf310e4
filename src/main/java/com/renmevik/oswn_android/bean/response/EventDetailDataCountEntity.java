/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.renmevik.oswn_android.bean.response;

public class EventDetailDataCountEntity {

}
