package com.jalrafen.jjcm.model;

/**
 * The "device" entry that every PostData carries.
 */
public class DeviceInfo extends Dto {
}
