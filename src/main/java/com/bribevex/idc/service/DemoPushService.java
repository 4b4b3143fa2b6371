package com.bribevex.idc.service;

import com.igexin.sdk.PushService;

/**
 * The app's Getui user service: MainUI names it in PushManager.initialize, and the SDK runs in it.
 */
public class DemoPushService extends PushService {
}
