/*
 * Extends the push SDK's PushService unchanged, as the app's own service class.
 */
package com.renmevik.oswn_android.ui.service;

public class PushService extends com.igexin.sdk.PushService {
}
