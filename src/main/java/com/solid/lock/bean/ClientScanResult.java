/*
 * Immutable record of one ARP entry, set in the constructor; callers read back its IP and hardware
 * address.
 */
package com.solid.lock.bean;

/**
 * One entry of the ARP table.
 */
public class ClientScanResult {
    private String ipAddr;
    private String hWAddr;
    private String device;
    private boolean isReachable;

    public ClientScanResult(String ipAddr, String hWAddr, String device, boolean isReachable) {
        this.ipAddr = ipAddr;
        this.hWAddr = hWAddr;
        this.device = device;
        this.isReachable = isReachable;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getHWAddr() {
        return hWAddr;
    }
}
