/*
 * Pairs a header with a byte payload; AudioPlayer plays the first head.length bytes of data.
 */
package com.bribevex.idc.audio;

public class CustomBufferData {
    public CustomBufferHead head;
    public byte[] data;
}
