/*
 * Receives video over UDP, rebuilds each frame from numbered fragments, and builds command packets
 * for the same channel. RtpThread calls receive() in a loop on the one socket that sendCommand
 * also uses; close() clears the thread flag and closes the socket to free it. A decrypted command
 * packet ends processing and reports "rtp_comm" when its first byte is 2, and other packets are
 * treated as fragments. A frame is held in datas, with per-fragment receipt marks in judgeByte,
 * and it reaches videoData only when the next frame begins, if it is complete and collegeBoo
 * allows it.
 */
package com.bribevex.android.jwlandroidlib.udp;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.utils.AESUtil;
import com.bribevex.android.jwlandroidlib.utils.Encryption;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class JwlRtpUdpSocket {
	private static final String TAG = "JwlRtpUdpSocket";
	private static final String AES_KEY = "AES_KEY_16_BYTES";
	private DatagramSocket ds;

	private UdpDataCallback callback;// 接口回调
	private byte[] buffer;

	private RtpThread rtpThead;
	/**
	 * Highest frame number seen; packets of lower frames return early.
	 */
	int frameNumber = 0;
	int curFrameNo = 0;
	/**
	 * Gate for delivering a finished frame. It is set by a previous frame of NALU type 5 or by a
	 * complete frame of type 7, and cleared when a frame has missing fragments; otherwise it stays
	 * set across frames.
	 */
	boolean collegeBoo = false;
	int oldFrameSize = 0;
	/**
	 * 0 until the first accepted fragment and 1 afterwards, so the start notifications fire once
	 * per object.
	 */
	int result = 0;
	int recLength = 0;
	byte[] datas = null;
	/**
	 * One slot per fragment of the current frame, set to 1 as each fragment arrives.
	 */
	int[] judgeByte;
	byte[] videodata = null;
	byte[] resData = null;
	public JwlRtpUdpSocket(UdpDataCallback callback) throws SocketException {
		if (ds == null) {
			ds = new DatagramSocket();
		}
		this.callback = callback;
	}

	/**
	 * 开启rtp socket
	 */
	public void start() {
		rtpThead = new RtpThread();
		rtpThead.setStart(true);
		rtpThead.start();
	}

	/**
	 * 关闭rtp socket
	 */
	public void close() {
		if (rtpThead != null) {
			rtpThead.setStart(false);
		}
		DatagramSocket socket = ds;
		if (socket != null) {
			socket.close();
		}
	}


	/**
	 * 接收数据
	 */
	private void receive() throws IOException {
		if (!UdpConfig.udpRunBoo) {
			return;
		}
		// A fresh 1500-byte buffer for each packet. isFragmentValid reads its length, which gives
		// 1450 payload bytes per fragment.
		buffer = new byte[1500];
		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		if (dp == null) {
			return;
		}
		ds.receive(dp);
		recLength = dp.getLength();
		if (recLength == 0) {
			return;
		}
		byte[] byteServerCodeByte = dp.getData();
		int flag = Encryption.byteArrayToInt(Encryption.getBytes(byteServerCodeByte,
				3, 1));

		int code = Encryption.byteArrayToInt(Encryption.getBytes(byteServerCodeByte,
				4, 1));


		// A successful decryption ends processing whatever its first byte is; a null or empty
		// result falls through to fragment handling.
		if (flag == 1 && recLength > 30) {
			resData = new byte[recLength - 30];
			System.arraycopy(byteServerCodeByte, 30, resData, 0, resData.length);
			resData = AESUtil.decrypt(AES_KEY.getBytes(), resData);

			if (resData != null && resData.length > 0) {
				if (Encryption.byteArrayToInt(Encryption.getBytes(
						resData, 0, 1)) == 2) {
					callback.commandData("rtp_comm".getBytes());
					return;
				}
				return;
			}

		}

		// 接收来自服务器的数据
		videodata = new byte[byteServerCodeByte.length - 30];
		System.arraycopy(byteServerCodeByte, 30, videodata, 0, videodata.length);
		int frameNo = Encryption.byteArrayToInt2(Encryption.getBytes(videodata, 0, 4));
		int regSpit = Encryption.byteArrayToInt2(Encryption.getBytes(videodata, 4, 4));
		int index = Encryption.byteArrayToInt2(Encryption.getBytes(videodata, 8, 4));
		int frameSize = Encryption.byteArrayToInt2(Encryption.getBytes(videodata, 12, 4));
		int databegin = Encryption.byteArrayToInt2(Encryption.getBytes(videodata, 16, 4));

		if (frameNo > 0 && frameNo < 20140
				&& isFragmentValid(regSpit, index, frameSize, databegin)) {
			// The codec flag is global and follows the code byte of every accepted fragment.
			if (2 == code) {
				UdpConfig.H264 = true;
			} else {
				UdpConfig.H264 = false;
			}

			if (frameNo < frameNumber) {
				return;
			}
			// A higher frame first decides whether to deliver the previous one, then allocates a
			// new frame buffer and receipt array. The previous frame is dropped silently when the
			// current packet's code is not 2.
			if (frameNumber < frameNo) {
				frameNumber = frameNo;
				if (datas != null && judgeByte != null) {
					if (2 == code) {
						if (frameNo - curFrameNo == 1) {
							collegeBoo = true;
						}
						// A previous frame whose first NALU type is 5 (an IDR slice in H.264)
						// allows delivery, and it stays allowed for later frames.
						int importFrame = getImportFrame(datas);
						if (5 == importFrame) {
							collegeBoo = true;
						}
						// 上一帧有分片缺失则丢弃
						for (int jb : judgeByte) {
							if (0 == jb) {
								collegeBoo = false;
							}
						}
						if (collegeBoo) {
							callback.videoData(this.datas);
						}
					}
				}
				this.datas = new byte[frameSize];
				judgeByte = new int[regSpit];
			}
			try{
				// The first accepted fragment announces the stream once: "startvideonow" only for
				// code 2, then "startvideo".
				if(result == 0){
					result = 1;
					if (2 == code) {
						callback.commandData("startvideonow".getBytes());
					}
					callback.commandData("startvideo".getBytes());
				}
				// Non-final fragments copy recLength minus 50 bytes (the 30-byte prefix and the
				// 20-byte header); the final one copies up to frameSize. A copy that would overrun
				// the frame throws and is only printed.
				if((index + 1) != regSpit){
					judgeByte[index] = 1;
					System.arraycopy(videodata, 20, this.datas, databegin,
							recLength - 50);
				} else {
					System.arraycopy(videodata, 20, this.datas, databegin,
							frameSize - databegin);
					judgeByte[index] = 1;
					oldFrameSize = frameSize;
					// If the completed frame starts with NALU type 7 (an SPS) and every fragment
					// arrived, "startvideo" is sent again and delivery is enabled for when the
					// next frame begins.
					int importFrame = getImportFrame(this.datas);
					if(7 == importFrame){
						boolean bool = true;
						for (int jb: judgeByte) {
							if(0 == jb){
								bool = false;
							}
						}
						if(bool){
							callback.commandData("startvideo".getBytes());
							collegeBoo = true;

						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 校验分片头中的分片数、序号、帧长度和偏移
	 */
	private boolean isFragmentValid(int regSpit, int index, int frameSize, int databegin) {
		// Same check as the RTCP socket but with 1450-byte fragments, so 2 fragments allow frames
		// up to 2900 bytes.
		return regSpit > 0 && index >= 0 && index < regSpit
				&& frameSize >= 0 && databegin >= 0 && databegin <= frameSize
				&& frameSize <= (long) regSpit * (buffer.length - 50);
	}

	/**
	 * 发送命令
	 * @param host   主机ip
	 * @param port   端口号
	 * @param bytes  字节
	 * @throws IOException
	 */
	public void sendCommand(final String host, final int port, final byte[] bytes) throws IOException {

		// Runs on a pool thread, so the method returns before sending, and failures are only
		// printed.
		ThreadPoolHelper.getInstance().run(new Runnable() {
			@Override
			public void run() {
				try {
					if (bytes == null)
						return;
					if (!UdpConfig.udpRunBoo) {
						return;
					}
					DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length,
							InetAddress.getByName(host), port);
					ds.send(datagramPacket);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}


	/**
	 * 发送数据包分隔信息
	 * @param comm   命令
	 * @param key    封包用参数
	 * @param token  token
	 * @return 字节包
	 * @throws IOException
	 */
	public byte[] sendRtpCommand(int comm, String key, String token) throws IOException {
		// Uses sendMappingInfo with 5, where the RTCP socket passes 6.
		byte[] sends = UdpConfig.sendMappingInfo(comm, 5, token);// udp命令封包
		sends = UdpConfig.getNewBts(sends, 1, key);
		return sends;
	}

	/**
	 * 心跳
	 * @param key  封包用参数
	 * @return  字节包
	 * @throws IOException
	 */
	public byte[] sendHeartBeat(int api, String ip, int currValue, String key) throws IOException {
		byte[] bytes = UdpConfig.sendHeartBeat(api, ip, currValue);
		bytes = UdpConfig.getNewBts(bytes, 1, key);
		return bytes;
	}

	/**
	 * 发送 NALU 信息
	 * @param comm
	 * @param key
	 * @param token
	 * @return  字节包
	 * @throws IOException
	 */
	public byte[] sendNanuFrame(int comm, String key, String token) throws IOException {
		byte[] sends = UdpConfig.sendNALU(comm, token);// udp命令封包
		sends = UdpConfig.getNewBts(sends, 1, key);
		return sends;

	}

	/**
	 * 查找起始码 00 00 00 01 后的 NALU 类型
	 */
	public int getImportFrame(byte[] sps) {
		// Returns the low five bits of the byte after the first 00 00 00 01 start code whose top
		// bit is clear, or 0 if there is none; for example, 00 00 00 01 67 gives 0x67 & 0x1F = 7.
		// The i > length-5 check stops reads past the end, so arrays shorter than 5 bytes return
		// 0.
		int i = 0;
		for (i = 0; i < sps.length; i++) {
			if (i > sps.length - 5) {
				return 0;
			}
			if (sps[i] == 0 && sps[i + 1] == 0 && sps[i + 2] == 0
					&& sps[i + 3] == 1) {
				if ((sps[i + 4] & 0x80) == 0) {

					return sps[i + 4] & 0x1F;

				} else {
					continue;
				}

			}
		}

		return 0;

	}





	/**
	 * rtp 线程
	 *
	 */
	class RtpThread extends Thread {

		private volatile boolean isStart;

		public void setStart(boolean isStart) {
			this.isStart = isStart;
		}

		@Override
		public void run() {
			// Loops until setStart(false). A closed socket makes receive throw, the exception is
			// printed, and the flag is checked again.
			while (isStart) {
				if (isStart) {
					try {
						receive();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Once stopped, the thread closes the socket and clears ds, so later sends fail inside
			// their pool tasks and are printed.
			try {
				if (ds != null) {
					ds.close();
					ds = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
