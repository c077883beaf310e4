// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): a notification push message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
