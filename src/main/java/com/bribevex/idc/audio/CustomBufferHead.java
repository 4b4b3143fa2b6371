/*
 * Header of a buffered chunk; length is the byte count AudioPlayer writes from that chunk's data.
 */
package com.bribevex.idc.audio;

public class CustomBufferHead {
	public int startcode;
	public int length;
}
